package com.prilano.citynews.service.analytics

import tracking.CachedEntity
import tracking.SerializedName

/**
 * Analytics Form Attributes
 *
 */
data class FormAttributes(
    @SerializedName(name = "alertLevels")
    val alertLevels: String? = null,
    @SerializedName(name = "setAlertEvent")
    val setAlertEvent: Int? = null,
    @SerializedName(name = "addBookmarkEvent")
    val addBookmarkEvent: Int? = null
): CachedEntity()
