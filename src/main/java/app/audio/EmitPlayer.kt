/*
 * Suspend update that publishes a playback error to the controller's error flow.
 */
package app.audio

import androidx.media3.common.PlaybackException

class EmitPlayer(private val player: PlaybackException) : suspend () -> Unit {
	override suspend operator fun invoke() = AudioController.playerFlow.emit(player)
}
