/*
 * Bundles a handle with its traffic reports and optional closures as one serializable feed.
 */
package com.prilano.citynews.service.dataprovider.domain.model.traffic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing traffic_closure key yields null, while a missing traffic_report key makes decoding
 * fail.
 */
@Serializable
data class TrafficFeed(
    @SerialName("traffic_x_handle")
    val trafficXHandle: String,
    @SerialName("traffic_report")
    val trafficReport: List<TrafficReport>,
    @SerialName("traffic_closure")
    val trafficClosure: List<TrafficClosure>? = null
)
