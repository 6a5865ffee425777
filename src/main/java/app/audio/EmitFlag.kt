package app.audio

class EmitFlag(private val enabled: Boolean) {
	/**
	 * StateFlow keeps only the latest value; repeating the current flag is ignored.
	 */
	suspend operator fun invoke() = AudioController.flagFlow.emit(enabled)
}
