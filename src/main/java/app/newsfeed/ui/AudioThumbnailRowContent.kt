/*
 * Lays out one audio widget row. When the logo has loaded, it shows the logo on the left. It then
 * fills the remaining width with a row that pushes the play content from AudioPlayRowContent to
 * the right edge.
 */
package app.newsfeed.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size

@Composable
fun RowScope.AudioThumbnailRowContent(
    audioLogoBitmap: State<Bitmap?>,
    isLive: Boolean,
    playIcon: State<ImageProvider>,
    widget: AudioWidget,
    streamUrl: String,
    canPlay: MutableState<Boolean>
) {
    // State.value cannot be smart-cast, so it is read once into a local before the null check.
    val thumbnailBitmap = audioLogoBitmap.value
    // While the bitmap is null, for example before loadAudioLogo fills it, no thumbnail is drawn.
    if (thumbnailBitmap != null) {
        // The logo is fitted into a 90 by 50 dp box and keeps its aspect ratio.
        Image(
            ImageProvider(thumbnailBitmap),
            "Thumbnail",
            GlanceModifier.size(90.dp, 50.dp),
            ContentScale.Fit
        )
    }

    // fillMaxWidth with Alignment.End puts the play content at the far right. This inner Row also
    // supplies the RowScope that AudioPlayRowContent needs.
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AudioPlayRowContent(
            isLive,
            playIcon,
            widget,
            streamUrl,
            canPlay
        )
    }
}
