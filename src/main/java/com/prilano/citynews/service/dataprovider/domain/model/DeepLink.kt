/*
 * Serializable deep-link payload; JSON keys "id" and "videocms" feed the optional cmsId and
 * videoCms.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeepLink(
    @SerialName("id") val cmsId : Long? = null,
    @SerialName("videocms") val videoCms: VideoCms? = null,
)
