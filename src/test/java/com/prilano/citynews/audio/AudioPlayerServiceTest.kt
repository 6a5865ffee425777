package com.prilano.citynews.audio

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.audio.AudioController
import app.audio.SeekTo
import audio.StopCommand
import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.android.core.radio.player.data.CloseCommand
import com.prilano.android.core.radio.player.data.PlayCommand
import com.prilano.citynews.DataGraph
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The audio session service as the system starts it: the commands the app posts on
 * AudioController reach its player, and closing releases the session.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {
    init {
        DataGraph(RuntimeEnvironment.getApplication())
    }

    /** Runs the main looper (the service's scope) until [done] holds, for at most 10 s. */
    private fun awaitTrue(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("$what within 10 s")
    }

    @Test
    fun commandsReachThePlayerAndCloseReleasesTheSession() {
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val player = service.mediaSession!!.player
        player.setMediaItem(MediaItem.fromUri(DataGraph.url("/audio/report.mp3")))
        player.prepare()
        // The command loop starts collecting on the service's scope.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        AudioController.dispatch(PlayCommand)
        awaitTrue("play") { player.playWhenReady }

        AudioController.dispatch(SeekTo(5_000))
        awaitTrue("seek") { player.currentPosition == 5_000L }

        AudioController.dispatch(StopCommand)
        awaitTrue("stop") { player.playbackState == Player.STATE_IDLE }

        AudioController.dispatch(CloseCommand)
        awaitTrue("close") { service.mediaSession == null }
        assertNull(service.mediaSession)
    }
}
