package com.prilano.citynews.service.analytics

import tracking.CachedEntity
import tracking.SerializedName

/**
 * Holds custom link clicks data
 *
 */
data class LinkClicks(
    @SerializedName(name = "value")
    val value: Int = 1
): CachedEntity()
