/*
 * Holds one story's serialized fields plus a Compose-observable bookmark flag, and its factory
 * wraps items as NewsWithAd.News for lists that mix news and ads.
 */
package com.prilano.citynews.service.dataprovider.domain.model.topstories

import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
data class NewsItem(
    @SerialName("@attributes")
    val attributes: Attributes,
    val link: String? = null,
    val thumbnail: String? = null,
    val title: String,
    @SerialName("pubdate")
    val pubDate: String? = null,
    val author: String? = null,
    @SerialName("pubdatetime")
    val pubDateTime: String? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so equals, copy and the parcel ignore it, and deserialized
     * or restored items start unbookmarked.
     */
    @Transient
    var isBookmarked by mutableStateOf(false)

    class Factory {

        operator fun invoke(newsItem: NewsItem): NewsWithAd {
            return NewsWithAd.News(newsItem = newsItem)
        }
    }
}
