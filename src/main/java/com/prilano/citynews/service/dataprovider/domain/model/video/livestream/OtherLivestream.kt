/*
 * Describes a livestream slot decoded from JSON, nesting its video as a Livestream247.
 */
package com.prilano.citynews.service.dataprovider.domain.model.video.livestream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Start time, end time and order stay raw nullable strings, with no parsing here.
 */
@Serializable
data class OtherLivestream(
    @SerialName("end_time")
    val endTime: String?,
    val name: String?,
    val order: String?,
    @SerialName("start_time")
    val startTime: String?,
    val video: Livestream247?
)
