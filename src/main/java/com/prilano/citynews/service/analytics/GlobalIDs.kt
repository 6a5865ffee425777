package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

/**
 * Analytics global ID
 *
 */
data class GlobalIDs(
    @EventField(name = "ecid")
    val ecid: String?,
    // optional
    @EventField(name = "GAID")
    val GAId: String? = null
): EventData()
