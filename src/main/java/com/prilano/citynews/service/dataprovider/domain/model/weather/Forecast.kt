/*
 * Models one serializable forecast entry: only date is required, and every other field defaults to
 * null when the JSON leaves it out.
 */
package com.prilano.citynews.service.dataprovider.domain.model.weather

import kotlinx.serialization.Serializable

@Serializable
data class Forecast(
    val abbr: String? = null,
    val date: String,
    val desc: String? = null,
    val high: String? = null,
    val icon: String? = null,
    val low: String? = null
)
