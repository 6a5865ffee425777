/*
 * Parcelable on-demand audio item that maps name, description, image and url onto the message,
 * session id, state and token getters of PlaybackRequest.
 */
package app.audio

import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioFile(
	val id: Int,
	val name: String,
	val description: String,
	val url: String,
	val image: Image,
	val smallNotificationIconRes: Int,
	val audioType: AudioType = AudioType.ON_DEMAND,
	val seekIncrement: Long = 10
) : PlaybackRequest() {
	override fun getSource(): AudioType = audioType

	// Kotlin properties can't implement the Java getters, hence these functions
	override fun getMessage(): String = name
	override fun getSessionId(): String = description
	override fun getState(): Image = image
	override fun getToken(): String = url
}
