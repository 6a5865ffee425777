/*
 * Describes breaking-news JSON for kotlinx.serialization as an optional item list, where each item
 * nests its fields inside an "@attributes" object.
 */
package com.prilano.citynews.service.dataprovider.domain.model.topstories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BreakingNews(
    val item: List<Item>? = null
){
    @Serializable
    data class Item(
        @SerialName("@attributes")
        val attributes: Attributes? = null
    ) {
        /**
         * With default Json settings, id, datetime and pageName have no defaults, so each key must
         * be present in the input; datetime and pageName may still be null.
         */
        @Serializable
        data class Attributes(
            val id:String,
            @SerialName("heading_text")
            val headingText:String? = null,
            val title:String? = null,
            val url:String? = null,
            val type:String? = null,
            @SerialName("video_id")
            val videoId:String? = null,
            val time:String? = null,
            val datetime: String?,
            @SerialName("pagename")
            val pageName:String?
        )
    }
}
