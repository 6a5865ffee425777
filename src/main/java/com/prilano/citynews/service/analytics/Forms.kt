package com.prilano.citynews.service.analytics

import tracking.CachedEntity
import tracking.SerializedName

/**
 * Analytics Forms, encapsulating the FormAttributes
 *
 */
data class Forms(
    @SerializedName(name = "forms")
    val forms: FormAttributes
): CachedEntity()
