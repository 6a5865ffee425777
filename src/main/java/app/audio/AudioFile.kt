package app.audio

import kotlinx.parcelize.Parcelize

/**
 * source reports audioType, which stays ON_DEMAND unless the caller passes another type.
 */
@Parcelize
data class AudioFile(
	val id: Int,
	override val name: String,
	override val description: String,
	override val url: String,
	override val image: Image,
	val smallNotificationIconRes: Int,
	val audioType: AudioType = AudioType.ON_DEMAND,
	val seekIncrement: Long = 10
) : PlaybackRequest() {
	override val source: AudioType get() = audioType
}
