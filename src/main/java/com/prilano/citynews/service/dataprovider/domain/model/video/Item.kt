/*
 * Wraps one video feed entry, whose fields arrive nested under an "@attributes" key and decode
 * into a VideoItem.
 */
package com.prilano.citynews.service.dataprovider.domain.model.video

import com.prilano.citynews.service.dataprovider.domain.model.VideoItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Item(
    @SerialName("@attributes")
    val video: VideoItem
)
