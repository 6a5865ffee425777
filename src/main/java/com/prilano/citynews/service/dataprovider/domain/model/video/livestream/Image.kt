package com.prilano.citynews.service.dataprovider.domain.model.video.livestream

import kotlinx.serialization.Serializable

/**
 * A data class representing an image.
 *
 * @property height The height of the image.
 * @property type The type of the image.
 * @property uri The URI of the image.
 * @property width The width of the image.
 */
@Serializable
data class Image(
    val height: Int?,
    val type: String?,
    val uri: String?,
    val width: Int?
)
