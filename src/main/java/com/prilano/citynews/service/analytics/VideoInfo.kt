package com.prilano.citynews.service.analytics

import serialization.JsonField
import serialization.JsonModel

/**
 * videoStart defaults to 1 while other optional fields default to null, so an instance built with
 * only id and name carries videoStart = 1.
 */
data class VideoInfo(
    @JsonField(name = "videoExtId") val videoExtId: String,
    @JsonField(name = "videoName") val videoName: String?,
    @JsonField(name = "liveVideo") val liveVideo: Int? = null,
    @JsonField(name = "video25Percent") val video25Percent: Int? = null,
    @JsonField(name = "videoMetadata") val videoMetadata: String? = null,
    @JsonField(name = "videoPlayerDetails") val videoPlayerDetails: String? = null,
    @JsonField(name = "videoTags") val videoTags: String? = null,
    @JsonField(name = "videoStart") val videoStart: Int = 1
) : JsonModel()
