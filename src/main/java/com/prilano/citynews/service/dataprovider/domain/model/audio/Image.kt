/*
 * Serializable holder for one image, stored as its src string.
 */
package com.prilano.citynews.service.dataprovider.domain.model.audio

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val src: String
)
