/*
 * Pairs a report title with an MP3 URL string, and decoding requires both keys because neither has
 * a default.
 */
package com.prilano.citynews.service.dataprovider.domain.model.traffic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrafficReport(
    @SerialName("traffic_report_mp3_url")
    val trafficReportMp3Url: String,
    @SerialName("traffic_report_title")
    val trafficReportTitle: String
)
