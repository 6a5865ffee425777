/*
 * Page-view event payload whose Kotlin property names differ from the keys it sends:
 * webInteraction goes out as "webPageDetails" and linkClicks as "pageViews".
 */
package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

data class WebInfoPageView(@field:EventField(name = "webPageDetails") val webInteraction: WebPageDetails) :
    EventData() {
    data class WebPageDetails(
        @field:EventField(name = "pageViews")
        val linkClicks: PageViews = PageViews(),
        @field:EventField(name = "name")
        val name: String
    ): EventData() {
        /**
         * value defaults to 1, so a bare PageViews() counts one view.
         */
        data class PageViews(@field:EventField(name = "value") val value: Int = 1): EventData()
    }
}
