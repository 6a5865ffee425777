/*
 * Parcelable audio stream that maps name, description, image and url onto the message, session id,
 * state and token getters of PlaybackRequest.
 */
package app.audio

import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioStream(
	val id: Int,
	val name: String,
	val description: String,
	val url: String,
	val image: Image,
	val smallNotificationIconRes: Int,
	val audioType: AudioType
) : PlaybackRequest() {
	/**
	 * Leaving out the type makes the stream LIVE, since the primary constructor has no default.
	 */
	constructor(
		id: Int,
		name: String,
		description: String,
		url: String,
		image: Image,
		smallNotificationIconRes: Int
	) : this(id, name, description, url, image, smallNotificationIconRes, AudioType.LIVE)

	override fun getSource(): AudioType = audioType

	// Kotlin properties can't implement the Java getters, hence these functions
	override fun getMessage(): String = name
	override fun getSessionId(): String = description
	override fun getState(): Image = image
	override fun getToken(): String = url
}
