/*
 * Suspend update that sets the controller's boolean flag to a fixed value.
 */
package app.audio

class EmitFlag(private val enabled: Boolean) : suspend () -> Unit {
	override suspend operator fun invoke() = AudioController.flagFlow.emit(enabled)
}
