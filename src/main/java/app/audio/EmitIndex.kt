/*
 * Suspend update that sets the controller's index to a fixed value.
 */
package app.audio

class EmitIndex(private val index: Int) : suspend () -> Unit {
	override suspend operator fun invoke() = AudioController.indexFlow.emit(index)
}
