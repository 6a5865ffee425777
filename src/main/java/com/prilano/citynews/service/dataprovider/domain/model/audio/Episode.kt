/*
 * Holds one audio episode decoded with kotlinx.serialization, mapping snake_case JSON keys and
 * collapsing alternate title, image and show-name fields into single display strings. A Compose
 * state flag tracks whether it is playing.
 */
package com.prilano.citynews.service.dataprovider.domain.model.audio

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Episode(
    val id: Int,
    private val title: String? = null,
    private val name: String? = null,
    @SerialName("audio_url") val audioUrl: String,
    val date: String,
    val image: EpisodeImage? = null,
    val duration: Long? = null,
    @SerialName("show_title") val showTitle: String? = null,
    @SerialName("podcast_name") val podcastName: String? = null,
    @SerialName("show_image") val showImage: String? = null,
) {
    // Derived display values; serialized only when they differ from the computed default
    val episodeName: String = title ?: name ?: ""
    /**
     * Prefers the nested medium image, then show_image; empty string when both are absent.
     */
    val showImageUrl: String = image?.medium?.src ?: showImage ?: ""
    val showName: String = podcastName ?: showTitle ?: ""

    /**
     * Delegated, so serialization skips it; each decoded episode starts not playing.
     */
    var isPlaying by mutableStateOf(false)
}
