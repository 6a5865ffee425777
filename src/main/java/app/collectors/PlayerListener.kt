/*
 * Relays Media3 player callbacks to AudioController. An item change posts the matching
 * PlaybackRequest plus an Update command, and changes in playing, state and error post their
 * values. Each callback reads owner.mediaItems and owner.controller, so it only works after
 * startPlayback has assigned both. On an error it also moves on to the next playlist item.
 */
package app.collectors

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.audio.AudioController
import app.audio.EmitAudioItem
import app.audio.EmitFlag
import app.audio.EmitIndex
import app.audio.EmitPlayer
import app.audio.PlaybackCommand
import kotlinx.coroutines.launch

class PlayerListener(
    private val owner: AudioPlayerController,
) : Player.Listener {
    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        with(owner) {
            with(AudioController) {
                // Takes the index from the controller, not from mediaItem, so mediaItems must
                // match the playlist order.
                val audioMedia = mediaItems[controller.currentMediaItemIndex]
                AudioController.launch { postView(EmitAudioItem(audioMedia)) }
                post(PlaybackCommand.Update)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        AudioController.launch { AudioController.postView(EmitPlayer(error)) }
        with(owner) {
            // Skip to the next item on failure, unless the failing one is the last
            if (controller.currentMediaItemIndex != controller.currentTimeline.windowCount - 1) {
                // With three items, a failure at index 1 seeks to index 2 and restarts; a failure
                // at index 2 leaves playback stopped.
                controller.seekToDefaultPosition(controller.currentMediaItemIndex + 1)
                controller.prepare()
                controller.play()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        AudioController.launch { AudioController.postView(EmitFlag(isPlaying)) }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Sends the raw Player state constant, not a playlist index.
        AudioController.launch { AudioController.postView(EmitIndex(state)) }
    }
}
