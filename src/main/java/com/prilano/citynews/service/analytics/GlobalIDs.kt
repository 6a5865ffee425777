package com.prilano.citynews.service.analytics

import tracking.CachedEntity
import tracking.SerializedName

/**
 * Analytics global ID
 *
 */
data class GlobalIDs(
    @SerializedName(name = "ecid")
    val ecid: String,
    // optional
    @SerializedName(name = "GAID")
    val GAId: String? = null
): CachedEntity()
