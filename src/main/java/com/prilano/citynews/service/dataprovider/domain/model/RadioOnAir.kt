/*
 * Models an on-air radio show decoded from JSON with kotlinx.serialization.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so missing JSON keys decode without error.
 */
@Serializable
data class RadioOnAir(
    val description: String? = null,
    @SerialName("end_time")
    val endTime: String? = null,
    val name: String? = null,
    @SerialName("show_id")
    val showId: Int? = null,
    @SerialName("start_time")
    val startTime: String? = null
)
