/*
 * Holds the fields of one video event for the tracking library, and each property names the field
 * it is sent under.
 */
package com.prilano.citynews.service.analytics

import tracking.EventField
import tracking.EventData

/**
 * Only videoExtId must be given; videoName may be null, videoStart defaults to 1 and the other
 * fields default to null.
 */
data class VideoInfo(
    @EventField(name = "videoExtId") val videoExtId: String,
    @EventField(name = "videoName") val videoName: String?,
    @EventField(name = "liveVideo") val liveVideo: Int? = null,
    @EventField(name = "video25Percent") val video25Percent: Int? = null,
    @EventField(name = "videoMetadata") val videoMetadata: String? = null,
    @EventField(name = "videoPlayerDetails") val videoPlayerDetails: String? = null,
    @EventField(name = "videoTags") val videoTags: String? = null,
    @EventField(name = "videoStart") val videoStart: Int = 1
): EventData()
