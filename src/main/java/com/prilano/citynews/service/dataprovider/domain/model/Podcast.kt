/*
 * Podcast feed model decoded by kotlinx.serialization from JSON, with optional fields defaulting
 * to null when absent and its posts held as nested Post objects.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Podcast(
    val title: String,
    @SerialName("ad_zone")
    val adZone: String? = null,
    val link: String? = null,
    val name: String,
    val posts: List<Post>,
    val type: String? = null
) {
    /**
     * Declared in the body as Compose state, so equals, hashCode and copy ignore it and
     * composables reading it recompose when it changes.
     */
    var isPlaying by mutableStateOf(false)
}
