package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

/**
 * Analytics Form Attributes
 *
 */
data class FormAttributes(
    @EventField(name = "alertLevels")
    val alertLevels: String? = null,
    @EventField(name = "setAlertEvent")
    val setAlertEvent: Int? = null,
    @EventField(name = "addBookmarkEvent")
    val addBookmarkEvent: Int? = null
): EventData()
