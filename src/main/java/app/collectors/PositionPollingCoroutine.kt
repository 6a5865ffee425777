/*
 * Every 100 ms while the scope is active, reads the session player's duration and position and
 * posts them to AudioController.
 */
package app.collectors

import app.audio.AudioController
import app.audio.EmitPlaybackState
import app.audio.PlaybackPosition
import com.prilano.android.core.radio.player.AudioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.pollPosition(  service:AudioPlayerService  ) {
    while (isActive) {
        // With no session or player, this tick posts nothing, but the loop still waits and
        // retries.
        service.mediaSession?.player?.apply {

                    val playbackPosition = run {
                        val duration = duration
                        val currentPosition =
                            service.mediaSession?.player?.currentPosition ?: return@run null
                        // Negative durations, which mean the length is unknown, are sent as 0.
                        PlaybackPosition(
                            if (duration < 0) 0 else duration,
                            currentPosition
                        )
                    }?: return@apply

                    AudioController.launch { AudioController.postView(EmitPlaybackState(playbackPosition)) }

        }
        delay(100)
    }

}
