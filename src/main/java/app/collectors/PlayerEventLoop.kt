package app.collectors

import app.audio.AudioController
import app.audio.AudioFile
import app.audio.Command
import app.audio.SeekTo
import audio.StopCommand
import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.android.core.radio.player.data.CloseCommand
import com.prilano.android.core.radio.player.data.NextCommand
import com.prilano.android.core.radio.player.data.PlayCommand
import com.prilano.android.core.radio.player.data.PreviousCommand
import com.prilano.android.core.radio.player.data.RewindCommand
import com.prilano.android.core.radio.player.data.TogglePlayPauseCommand
import kotlinx.coroutines.CoroutineScope

class PlayerEventLoop(private val service: AudioPlayerService) {

    /**
     * Every command from AudioController.commandQueue is applied to the service (the app's case,
     * kind 0, of the R8-merged EventCollector, which stays out of the build).
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        AudioController.commandQueue.collect { apply(it) }
    }

    private fun apply(command: Command) {
        when (command) {
            is PlayCommand -> service.startPlayback()
            is TogglePlayPauseCommand -> {
                // Without a media session or player the toggle does nothing; otherwise it
                // flips the current playing state.
                val player = service.mediaSession?.player
                if (player != null) {
                    if (player.isPlaying) player.pause() else player.play()
                }
            }
            is StopCommand -> service.stopPlayback()
            is RewindCommand -> {
                // Rewind needs a current position and requires the current audio to be an
                // AudioFile.
                val position = service.mediaSession?.player?.currentPosition
                if (position != null) {
                    val audioFile = AudioController.itemShared.value as AudioFile
                    // seekIncrement is converted to milliseconds, e.g. position 30000 with
                    // seekIncrement 10 seeks to 20000.
                    service.mediaSession?.player?.seekTo(position - audioFile.seekIncrement * 1000)
                }
            }
            is SeekTo -> service.mediaSession?.player?.seekTo(command.positionMs)
            is CloseCommand -> service.closePlayer()
            is NextCommand -> service.mediaSession?.player?.seekToNextMediaItem()
            is PreviousCommand -> service.mediaSession?.player?.seekToPreviousMediaItem()
            else -> {
            }
        }
    }
}
