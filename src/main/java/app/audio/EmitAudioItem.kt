package app.audio

class EmitAudioItem(private val item: PlaybackRequest) {
	/**
	 * Data class equality applies: re-emitting an equal item does not notify collectors.
	 */
	suspend operator fun invoke() = AudioController.itemFlow.emit(item)
}
