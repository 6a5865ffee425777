package app.audio

class EmitPlaybackState(private val state: PlaybackPosition?) {
	/**
	 * Passing null clears the published position; equal states are not re-delivered.
	 */
	suspend operator fun invoke() = AudioController.stateFlow.emit(state)
}
