/*
 * Holds one video entry decoded from JSON with kotlinx.serialization; every field is nullable, so
 * JSON nulls decode without failing.
 */
package com.prilano.citynews.service.dataprovider.domain.model.video.livestream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the JSON keys date_modified and videocms onto camelCase properties.
 */
@Serializable
data class Livestream247(
    val date: String?,
    @SerialName("date_modified")
    val dateModified: String?,
    val duration: Int?,
    val id: Int?,
    val title: String?,
    val url: String?,
    @SerialName("videocms")
    val videoCms: VideoCms?
)
