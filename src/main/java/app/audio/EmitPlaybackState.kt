/*
 * Suspend update that sets the controller's position, where null clears it.
 */
package app.audio

class EmitPlaybackState(private val state: PlaybackPosition?) : suspend () -> Unit {
	override suspend operator fun invoke() = AudioController.stateFlow.emit(state)
}
