/*
 * Models a contest feed for kotlinx.serialization: the list under the "item" key holds entries
 * with a nested "@attributes" object and text fields, and the factory wraps each entry as a
 * ContestWithAd.ContestItem.
 */
package com.prilano.citynews.service.dataprovider.domain.model.more

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContestInfo(
    @SerialName("item")
    val items: List<Item>,
) {
    companion object

    /**
     * Only attributes, title and excerpt lack defaults, so input missing any of them fails to
     * decode; the other fields become null.
     */
    @Serializable
    data class Item(
        @SerialName("@attributes")
        val attributes: Attributes,
        val title: String,
        val excerpt: String,
        val thumbnail: String? = null,
        @SerialName("fullsize")
        val fullSize: String? = null,
        @SerialName("pubdate")
        val pubDate: String? = null,
        @SerialName("pubdatetime")
        val pubDateTime: String? = null,
        val link: String? = null,
        ) {
        /**
         * Callable as a function, so an instance can map a list of items.
         */
        class Factory {
            operator fun invoke(item: Item): ContestWithAd = ContestWithAd.ContestItem(item)
        }

        @Serializable
        data class Attributes(
            val id: String? = null,
            val section: String? = null,
            val type: String? = null,
            val category: String? = null,
            @SerialName("category_title")
            val categoryTitle: String? = null,
            @SerialName("datetime")
            val dateTime: String? = null,
            val time: String? = null,
            val updated: String? = null,
        )
    }
}
