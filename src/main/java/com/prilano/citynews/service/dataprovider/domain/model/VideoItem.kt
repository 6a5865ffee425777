/*
 * Describes one serializable video, and its Factory wraps an item as VideoWithAd.Video for feeds
 * that mix videos and ads.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.Serializable

@Serializable
data class VideoItem(
    val id: String,
    val thumbnail: String?,
    val time: String,
    val title: String,
    val url: String,
    val duration: Long?,
    val datetime: String? = null,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; Compose state makes readers
     * recompose when it changes.
     */
    var isBookmarked: Boolean by mutableStateOf(false)
    var timeAgo = ""

    class Factory {
        operator fun invoke(
            videoItem: VideoItem,
        ): VideoWithAd = VideoWithAd.Video(videoItem)
    }
}
