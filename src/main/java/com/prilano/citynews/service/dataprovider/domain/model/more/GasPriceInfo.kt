/*
 * Describes one gas price entry as kotlinx.serialization reads it from snake_case JSON keys.
 */
package com.prilano.citynews.service.dataprovider.domain.model.more

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is a non-null String without a default, so a missing key or a JSON null fails
 * decoding, and values arrive as text rather than numbers or dates.
 */
@Serializable
data class GasPriceInfo(
    @SerialName("latest_change")
    val latestChange: String,
    @SerialName("latest_change_value")
    val latestChangeValue: String,
    @SerialName("latest_date")
    val latestDate: String,
    @SerialName("latest_new_total")
    val latestNewTotal: String,
    @SerialName("page_url")
    val pageUrl: String
)
