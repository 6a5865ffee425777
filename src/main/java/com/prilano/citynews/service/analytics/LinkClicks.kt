package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

/**
 * Holds custom link clicks data
 *
 */
data class LinkClicks(
    @EventField(name = "value")
    val value: Int = 1
): EventData()
