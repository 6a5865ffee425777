/*
 * Serializable Audio subtype that describes one report with its audio.
 */
package com.prilano.citynews.service.dataprovider.domain.model.audio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Report(
    val id: Int,
    val name: String,
    val image: String,
    val description: String,
    @SerialName("audio_url")
    val url: String
) : Audio()
