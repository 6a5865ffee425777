/*
 * Decodes the top level of the videos feed, reading its "item" array into items.
 */
package com.prilano.citynews.service.dataprovider.domain.model.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideosFeedResponse(
    @SerialName("item")
    val items: List<Item>
)
