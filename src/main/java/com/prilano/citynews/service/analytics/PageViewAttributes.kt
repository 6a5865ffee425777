/*
 * Groups global IDs, page info and optional content info into one nested event payload.
 */
package com.prilano.citynews.service.analytics

import tracking.EventField
import tracking.EventData

/**
 * contentInfo defaults to null when no content details are given.
 */
data class PageViewAttributes(
    @field:EventField(name = "globalID")
    val globalID: GlobalIDs,
    @field:EventField(name = "pageInfo")
    val pageInfo: PageInfo,
    @field:EventField(name = "contentInfo")
    val contentInfo: ContentInfo? = null
): EventData()
