/*
 * Wraps a single News value, which the serializer reads from the "item" key.
 */
package com.prilano.citynews.service.dataprovider.domain.model.topstories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsData(
    @SerialName("item")
    val data: News
)
