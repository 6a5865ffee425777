package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

/**
 * Analytics Forms, encapsulating the FormAttributes
 *
 */
data class Forms(
    @EventField(name = "forms")
    val forms: FormAttributes
): EventData()
