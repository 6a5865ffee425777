/*
 * Weather data for serialization with kotlinx.serialization, where every field, including the
 * forecast list, may be null.
 */
package com.prilano.citynews.service.dataprovider.domain.model.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Weather(
    @SerialName("alert_description")
    val alertDescription: String?,
    @SerialName("alert_title")
    val alertTitle: String?,
    val condition: String?,
    @SerialName("contest_button_link")
    val contestButtonLink: String?,
    @SerialName("current_total")
    val currentTotal: String?,
    val currenticon: String?,
    val currenttemperature: String?,
    val forecast: List<Forecast>?,
    val high: String?,
    val low: String?
)
