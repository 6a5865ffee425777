/*
 * Link-click analytics event whose Forms payload is reported under the "_rogmed" field name.
 */
package com.prilano.citynews.service.analytics

import tracking.AnalyticsEvent
import tracking.EventField

data class AlertsEvent(
    @field:EventField(name = "_rogmed")
    val forms: Forms,
    override val name: String = "web.webinteraction.linkClicks"
): AnalyticsEvent()
