/*
 * Wraps page view attributes in an analytics event named web.webpagedetails.pageViews, with web
 * details derived from them.
 */
package com.prilano.citynews.service.analytics

import tracking.EventField
import tracking.AnalyticsEvent

/**
 * The default webInfoPageView copies pageInfo.name once; a webInfoPageView passed in explicitly
 * may carry a different name.
 */
data class PageViewEvent(
    @field:EventField(name = "_rogmed")
    val pageViewAttributes: PageViewAttributes,
    override val name: String = "web.webpagedetails.pageViews",
    @field:EventField(name = "web")
    val webInfoPageView: WebInfoPageView = WebInfoPageView(
        WebInfoPageView.WebPageDetails(
            name = pageViewAttributes.pageInfo.name
        )
    )
): AnalyticsEvent()
