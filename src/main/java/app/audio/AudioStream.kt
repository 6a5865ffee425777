package app.audio

import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioStream(
	val id: Int,
	override val name: String,
	override val description: String,
	override val url: String,
	override val image: Image,
	val smallNotificationIconRes: Int,
	val audioType: AudioType
) : PlaybackRequest() {
	/**
	 * Without an explicit audioType a stream is LIVE; the primary constructor has no default.
	 */
	constructor(
		id: Int,
		name: String,
		description: String,
		url: String,
		image: Image,
		smallNotificationIconRes: Int
	) : this(id, name, description, url, image, smallNotificationIconRes, AudioType.LIVE)

	override val source: AudioType get() = audioType
}
