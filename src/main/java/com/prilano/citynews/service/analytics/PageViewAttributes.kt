package com.prilano.citynews.service.analytics

import tracking.AnalyticsKey
import tracking.Details

/**
 * Sent under the "_rogmed" key of PageViewEvent; contentInfo stays null unless given.
 */
data class PageViewAttributes(
    @field:AnalyticsKey(name = "globalID")
    val globalID: GlobalIDs,
    @field:AnalyticsKey(name = "pageInfo")
    val pageInfo: PageInfo,
    @field:AnalyticsKey(name = "contentInfo")
    val contentInfo: ContentInfo? = null
) : Details()
