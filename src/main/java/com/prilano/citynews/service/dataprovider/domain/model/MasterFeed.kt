/*
 * Serializable top-level feed mapping the JSON "region" and "settings" arrays to nullable lists of
 * Region and Property.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MasterFeed(
    @SerialName("region") val region: List<Region>?,
    @SerialName("settings") val settings: List<Property>?
)
