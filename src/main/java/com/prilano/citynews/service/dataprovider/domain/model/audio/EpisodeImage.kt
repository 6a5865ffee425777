/*
 * Wraps the medium image that Episode reads its artwork URL from.
 */
package com.prilano.citynews.service.dataprovider.domain.model.audio

import kotlinx.serialization.Serializable

@Serializable
data class EpisodeImage(
    val medium: Image
)
