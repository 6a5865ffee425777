package com.prilano.citynews.service.analytics

import analytics.AnalyticsData
import analytics.AnalyticsKey

/**
 * The property is named webInteraction but is written under "webPageDetails"; the annotation keys,
 * not the property names, decide the output.
 */
data class WebInfoPageView(@field:AnalyticsKey(name = "webPageDetails") val webInteraction: WebPageDetails) :
    AnalyticsData() {
    data class WebPageDetails(
        @field:AnalyticsKey(name = "pageViews")
        val linkClicks: PageViews = PageViews(),
        @field:AnalyticsKey(name = "name")
        val name: String
    ) : AnalyticsData() {
        /**
         * value is 1 whenever PageViews is built without arguments.
         */
        data class PageViews(@field:AnalyticsKey(name = "value") val value: Int = 1) : AnalyticsData()
    }
}
