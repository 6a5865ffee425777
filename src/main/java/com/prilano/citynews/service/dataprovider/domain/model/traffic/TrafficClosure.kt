/*
 * Models one road closure decoded with kotlinx.serialization from snake_case JSON keys.
 */
package com.prilano.citynews.service.dataprovider.domain.model.traffic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are required strings, and the end date is kept as raw text rather than parsed.
 */
@Serializable
data class TrafficClosure(
    @SerialName("traffic_closure_title")
    val trafficClosureTitle: String,
    @SerialName("traffic_closure_content")
    val trafficClosureContent: String,
    @SerialName("traffic_closure_end_date")
    val trafficClosureEndDate: String,
)
