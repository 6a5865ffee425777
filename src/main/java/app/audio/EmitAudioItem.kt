/*
 * Suspend update that stores one request as the controller's current item.
 */
package app.audio

class EmitAudioItem(private val item: PlaybackRequest) : suspend () -> Unit {
	override suspend operator fun invoke() = AudioController.itemFlow.emit(item)
}
