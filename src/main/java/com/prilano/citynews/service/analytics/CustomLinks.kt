package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

/**
 * Holds custom click link data
 *
 */
data class CustomLinks(
    @EventField(name = "linkClick")
    val value: Int = 1
): EventData()
