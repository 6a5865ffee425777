/*
 * Maps a JSON "item" array onto newsItem; with default Json settings the key must be present,
 * though its value may be null.
 */
package com.prilano.citynews.service.dataprovider.domain.model.topstories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class News(
    @SerialName("item")
    val newsItem: List<NewsItem>?
)
