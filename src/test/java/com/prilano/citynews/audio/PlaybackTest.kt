package com.prilano.citynews.audio

import android.app.NotificationManager
import android.content.Context
import androidx.media3.common.Player
import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * From the Listen tab: the live radio, a report and a show's episodes play through the audio session service, and
 * the media notification's buttons (CustomMediaNotificationProvider) rewind, skip forward, and go to the previous and next episode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun liveRadioReportsAndEpisodesPlayThroughTheServiceAndItsButtonsSeekAndSkip() {
        val service = bindAudioService()
        val player = service.mediaSession!!.player
        controller = startApp(graph, R.id.nav_graph_audio)
        val activity = controller!!.get()
        val state = { "${player.currentMediaItem?.localConfiguration?.uri} ${player.mediaMetadata.title} ${player.currentMediaItemIndex}/${player.mediaItemCount} ${player.currentPosition}" }
        fun awaitPlaying(what: String, check: (Player) -> Boolean) = awaitValue(what, state) { player.takeIf { it.playWhenReady && check(it) } }

        activity.awaitTexts("Up next: The Midday Show at 9:00 AM", "News Update")
        activity.clickText("Up next: The Midday Show at 9:00 AM")
        awaitPlaying("live radio") { "/audio/live.mp3?" in "${it.currentMediaItem?.localConfiguration?.uri}" }
        assertEquals("Toronto Mornings", player.mediaMetadata.title)

        activity.clickText("News Update")
        awaitPlaying("report") { it.mediaMetadata.title == "News Update" }

        activity.clickText("The Morning Brief")
        activity.awaitTexts("The Morning Brief, episode 17")
        activity.clickText("The Morning Brief, episode 18")
        awaitPlaying("episode 18") { it.mediaItemCount == 3 && it.currentMediaItemIndex == 1 }

        // The media notification's buttons, as the system sends them to the service.
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun press(button: String) {
            val shown = awaitValue("$button button", { shadowOf(notifications).allNotifications.map { n -> n.actions?.map { it.title } } }) {
                (shadowOf(service).lastForegroundNotification ?: shadowOf(notifications).allNotifications.lastOrNull())
                    ?.actions?.firstOrNull { it.title == button }
            }
            service.onStartCommand(shadowOf(shown.actionIntent).savedIntent, 0, 1)
        }
        press("Forward")
        awaitValue("forward", state) { player.currentPosition.takeIf { it >= 10_000 } }
        press("Rewind")
        awaitValue("rewind", state) { player.currentPosition.takeIf { it < 10_000 } }

        // Within a queue the notification offers previous and next as well.
        activity.clickText("The Morning Brief, episode 17")
        awaitPlaying("episode 17") { it.currentMediaItemIndex == 2 }
        press("Previous")
        awaitPlaying("previous") { it.currentMediaItemIndex == 1 }
        press("Next")
        awaitPlaying("next") { it.currentMediaItemIndex == 2 }
    }
}
