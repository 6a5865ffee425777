package com.prilano.citynews.service.analytics

import tracking.AnalyticsEvent
import tracking.EventField

/**
 * Analytics Page action event
 *
 */
data class PageActionEvent(
    @EventField(name = "_rogmed")
    val pageActionAttributes: PageActionAttributes,
    override val name: String = "web.webinteraction.linkClicks",
    @EventField(name = "web")
    val webInfoLinkClick: WebInfoLinkClick = WebInfoLinkClick(
        WebInfoLinkClick.WebInteraction(pageName = pageActionAttributes.pageInfo.name)
    )
): AnalyticsEvent()
