package app.audio

class EmitIndex(private val index: Int) {
	/**
	 * Only changes reach collectors; emitting the current index is a no-op.
	 */
	suspend operator fun invoke() = AudioController.indexFlow.emit(index)
}
