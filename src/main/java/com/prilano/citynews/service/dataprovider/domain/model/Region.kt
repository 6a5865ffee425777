/*
 * Models a region decoded from JSON with kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only regionName lacks a default, so a missing region_name key makes decoding throw;
 * isRegionSelected has no SerialName and falls back to false when absent.
 */
@Serializable
data class Region(
    @SerialName("region_name")
    val regionName: String,
    @SerialName("region_url")
    val regionUrl: String? = null,
    @SerialName("region_article")
    val regionArticle: String? = null,
    @SerialName("region_video")
    val regionVideo: String? = null,
    @SerialName("region_audio")
    val regionAudio: String? = null,
    @SerialName("region_traffic")
    val regionTraffic: String? = null,
    @SerialName("region_more")
    val regionMore: String? = null,
    @SerialName("region_weather")
    val regionWeather: String? = null,
    @SerialName("region_gas_prices")
    val regionGasPrices: String? = null,
    val isRegionSelected : Boolean = false
)
