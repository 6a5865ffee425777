/*
 * Decodes the livestream schedule: a nullable round-the-clock stream read from "livestream_24_7",
 * and a nullable, reassignable list of other streams.
 */
package com.prilano.citynews.service.dataprovider.domain.model.video.livestream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveStreamSchedule(
    @SerialName("livestream_24_7")
    val livestream247: Livestream247?,
    @SerialName("other_livestreams")
    var otherLivestreams: List<OtherLivestream>?
)
