package com.prilano.citynews.service

import adobe.AdobeAnalyticsManager
import app.remote.AdvertisingIds
import com.adobe.marketing.mobile.Edge
import com.prilano.citynews.DataGraph
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.FormAttributes
import com.prilano.citynews.service.analytics.Forms
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.dataprovider.domain.datastore.keyAppVersion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private val analytics = CityNewsAnalyticsManager(app, AdobeAnalyticsManager(), AdvertisingIds, graph.store)

    /** The XDM of the next event Edge is sent, waiting for the manager's coroutine. */
    @Suppress("UNCHECKED_CAST")
    private fun nextEvent(sent: Int): Map<String, Any?> {
        val deadline = System.currentTimeMillis() + 10_000
        while (Edge.sentEvents().size <= sent && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return Edge.sentEvents()[sent].xdmSchema
    }

    @Suppress("UNCHECKED_CAST")
    private operator fun Map<String, Any?>.div(key: String) = this[key] as Map<String, Any?>

    @Test
    fun pageViewLinkClickAndFormEventsReachEdgeWithTheirXdmFields() = runBlocking {
        graph.store.putData(keyAppVersion, "9.8.7")
        analytics.init(app, "app-id")
        val page = PageInfo(selectedRegion = "Toronto", name = "citynews : homepage", section = "news")

        // The manager takes the stored version through its own collector: page views go until one carries it.
        val view = (1..100).firstNotNullOfOrNull {
            val before = Edge.sentEvents().size
            analytics.sendPageViewEvent(page)
            nextEvent(before).takeIf { ((it / "_rogmed" / "pageInfo")["deviceInformation"] as String).contains("9.8.7") }
                ?: run { Thread.sleep(50); null }
        } ?: throw AssertionError("no page view carries the stored version")
        assertEquals("web.webpagedetails.pageViews", view["eventType"])
        assertNotNull((view / "_rogmed" / "globalID")["ecid"])
        assertEquals("citynews : homepage", (view / "_rogmed" / "pageInfo")["pageName"])
        assertEquals("citynews toronto", (view / "_rogmed" / "pageInfo")["brand"])
        assertEquals("citynews : homepage", (view / "web" / "webPageDetails")["name"])

        var sent = Edge.sentEvents().size
        analytics.sendLinkClicksEvent(page, ContentInfo(contentTitle = "Ferry schedule", cMSID = "1001"))
        val click = nextEvent(sent)
        assertEquals("web.webinteraction.linkClicks", click["eventType"])
        assertEquals("Ferry schedule", (click / "_rogmed" / "contentInfo")["contentTitle"])
        assertEquals("citynews : homepage", (click / "web" / "webInteraction")["name"])

        sent = Edge.sentEvents().size
        analytics.sendAlertsEvent(Forms(FormAttributes(alertLevels = "breaking|weather", setAlertEvent = 1)))
        val form = nextEvent(sent)
        assertEquals("breaking|weather", (form / "_rogmed" / "forms")["alertLevels"])
    }
}
