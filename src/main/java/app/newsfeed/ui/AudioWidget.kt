package app.newsfeed.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import app.audio.AudioStream
import app.audio.Image
import app.player.MediaPlayerService
import app.player.PlaybackState
import com.prilano.citynews.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.map
import util.isValidUrl

/**
 * The live-radio widget: its region's logo, "Listen Live" on wide widgets, and a play button that
 * starts the region's live stream in the audio service. The logos and the stream are the ones
 * AudioConfiguration stored for the widget (prefs "prefs_audio", keys ending with the widget id).
 */
class AudioWidget(private val mediaPlayerService: MediaPlayerService) : GlanceAppWidget() {

    /** The widget's own size, which AudioPlayRowContent reads to show "Listen Live" on wide widgets. */
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val preferences = context.getSharedPreferences("prefs_audio", Context.MODE_PRIVATE)
        // The dark logo goes on the night background, the light one on the day background.
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val logoKey = if (night) "logo_url_dark" else "logo_url_light"
        val logoRef = Ref.ObjectRef<String?>().apply { element = preferences.getString("$logoKey$appWidgetId", null) }
        val streamUrl = preferences.getString("live_radio_url$appWidgetId", null) ?: "unavailable"
        val audioLogoBitmap = mutableStateOf<Bitmap?>(null)
        loadAudioLogo(logoRef, context, audioLogoBitmap)

        provideContent {
            // Nothing can be played until a stream was stored ("unavailable" otherwise).
            val canPlay = remember { mutableStateOf(streamUrl.isValidUrl()) }
            val isLive by remember {
                mediaPlayerService.playbackStateFlow.map { it == PlaybackState.PLAYING }
            }.collectAsState(false)
            val playIcon = remember(isLive) {
                mutableStateOf(ImageProvider(if (isLive) R.drawable.widgets_ic_pause else R.drawable.widgets_ic_play))
            }
            GlanceTheme(colors = WidgetColors.colors) {
                Row(
                    modifier = GlanceModifier.fillMaxSize()
                        .background(if (isLive) Color.White else Color(0xFF1F1F1F))
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AudioThumbnailRowContent(audioLogoBitmap, isLive, playIcon, this@AudioWidget, streamUrl, canPlay)
                }
            }
        }
    }

    /** Starts the live stream at [streamUrl] in the audio service, when the widget has one. */
    fun onPlayClicked(streamUrl: String, canPlay: MutableState<Boolean>) {
        if (!canPlay.value) return
        mediaPlayerService.play(
            AudioStream(0, "Listen Live", "Live radio", streamUrl, Image(""), R.drawable.widgets_ic_play)
        )
    }
}
