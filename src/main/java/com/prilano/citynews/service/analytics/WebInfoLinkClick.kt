package com.prilano.citynews.service.analytics

import analytics.AnalyticsData
import analytics.AnalyticsKey

/**
 * Serialized under "webInteraction"; the nested pageName is written under the key "name", not its
 * property name.
 */
data class WebInfoLinkClick(@field:AnalyticsKey(name = "webInteraction") val webInteraction: WebInteraction) :
    AnalyticsData() {
    data class WebInteraction(
        @field:AnalyticsKey(name = "linkClicks")
        val linkClicks: LinkClicks = LinkClicks(),
        @field:AnalyticsKey(name = "name")
        val pageName: String
    ) : AnalyticsData()
}
