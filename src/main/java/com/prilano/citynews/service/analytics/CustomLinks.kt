package com.prilano.citynews.service.analytics

import tracking.CachedEntity
import tracking.SerializedName

/**
 * Holds custom click link data
 *
 */
data class CustomLinks(
    @SerializedName(name = "linkClick")
    val value: Int = 1
): CachedEntity()
