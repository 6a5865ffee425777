/*
 * Event payload for a link click: one WebInteraction sent under "webInteraction", carrying
 * pageName as "name" and linkClicks, which defaults to a new LinkClicks().
 */
package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

data class WebInfoLinkClick(@field:EventField(name = "webInteraction") val webInteraction: WebInteraction) :
    EventData() {
    data class WebInteraction(
        @field:EventField(name = "linkClicks")
        val linkClicks: LinkClicks = LinkClicks(),
        @field:EventField(name = "name")
        val pageName: String
    ): EventData()
}
