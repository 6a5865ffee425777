package com.prilano.citynews.ads

import ads.BigBoxAd
import ads.MobileNativeContentAd
import android.widget.FrameLayout
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ads2.AdvertisingManager
import app.obleno.sdk.OblenoSdk
import app.remote.AdvertisingIds
import sdk.settings.SdkSettings
import com.prilano.citynews.DataGraph
import com.prilano.citynews.background
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.startMain
import com.prilano.citynews.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** A returning reader (Toronto) starts the app, which fetches the ad settings. */
fun startWithAds(graph: DataGraph): ActivityController<MainActivity> {
    val controller = graph.startMain()
    awaitValue("ad settings") { AdvertisingManager.feed }
    return controller
}

/** The ad module as the app starts it: the ad settings feed, each screen's slots, banner and native ads. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }


    private fun start() {
        controller = startWithAds(graph)
    }

    @Test
    fun theAdSettingsAreFetchedAtStartDecodedAndRefreshedWhenStale() {
        start()
        val feed = AdvertisingManager.feed!!
        assertEquals("/6499/citynews" to 900, feed.setting.adZone to feed.setting.refreshInSeconds)
        assertFalse(feed.setting.oblenoDisabled)
        assertEquals("native_content", feed.sizesByKey["AD_MOBILE_NATIVE_CONTENT"])
        assertEquals(7, feed.screensById.size)

        // Fresh settings are kept; stale ones are fetched again (the fetch time moves on).
        val fetchedAt = AdvertisingManager.lastFeedFetchTime
        background { AdvertisingIds.fetchConfigMapFlow("weather", "toronto").first() }
        assertEquals(fetchedAt, AdvertisingManager.lastFeedFetchTime)
        AdvertisingManager.lastFeedFetchTime = 0
        background { AdvertisingIds.fetchConfigMapFlow("weather", "toronto").first() }
        assertTrue(AdvertisingManager.lastFeedFetchTime > 0)
    }

    @Test
    fun eachScreenGetsItsSlotsByPositionWithItsRegionAndTheAdsLoadIntoEmptyRows() {
        start()
        val articles = background { AdvertisingIds.fetchConfigMapFlow("articles", "toronto").first() }!!
        // start_at 2, then every frequency + 1 rows until each ad reaches its cap (12: the first ad's
        // second impression, unless an earlier load of this feed counted it)
        assertEquals(listOf(2, 7), articles.keys.sorted().take(2))
        assertEquals(listOf(BigBoxAd::class, MobileNativeContentAd::class), listOf(2, 7).map { articles[it]!!::class })
        assertEquals("/6499/citynews/toronto/articles", articles[2]!!.ad.adUnitId)
        assertEquals(mapOf(0 to "/6499/citynews/calgary/weather"),
            background { AdvertisingIds.fetchConfigMapFlow("weather", "calgary").first() }!!.mapValues { it.value!!.ad.adUnitId })
        assertNull(background { AdvertisingIds.fetchConfigFlow("bookmarks", "toronto").firstOrNull() })

        // The stand-in SDK serves no ad: the banner view and the native row stay empty.
        val banner = AdvertisingManager.createBannerView(articles[2]!!.ad)!!
        assertEquals("/6499/citynews/toronto/articles" to 0, banner.adUnitId to banner.childCount)
        assertNull(AdvertisingManager.createBannerView(articles[7]!!.ad))
        val row = FrameLayout(app)
        AdvertisingManager.loadNativeAd(articles[7]!!.ad, row)
        assertEquals(0, row.childCount)
    }

    @Test
    fun placementAfterARefreshComesFromTheRefreshedSettings() {
        start()
        fun articles() = background { AdvertisingIds.fetchConfigMapFlow("articles", "toronto").first() }!!.keys.sorted()
        articles()
        // Each load counts impressions on the settings' ads: once capped, the third slot is gone.
        assertEquals(listOf(2, 7), articles())
        // Stale settings are fetched again, and the new ones (no impressions yet) place the ads.
        AdvertisingManager.lastFeedFetchTime = 0
        assertEquals(listOf(2, 7, 12), articles())
    }

    @Test
    fun theAdModuleSchedulesNotifyWorkWhichRunsAndStampsItsRun() {
        // A WorkManager of this test's application (an earlier test's may still be the process's),
        // without the work an earlier test enqueued.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        WorkManager.getInstance(app).cancelAllWork().result.get()
        AdvertisingManager.initialised.set(false) // as at a process start (the module is an object)
        start()
        val run = awaitValue("NotifyWork's run") { app.getSharedPreferences("fullPageAd_updated", 0).getString("LAST_JOB_RUN", null) }
        assertTrue(run.isNotEmpty())
        // The run is stamped before the campaign's fetch: the request is awaited.
        awaitValue("the campaign request") { DataGraph.server.requests().takeIf { "/utility.acmegroup.example/api/v4/app_campaigns/com.acme.gamecast.gamecast" in it } }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("NotifyWork").get().size)
    }

    @Test
    fun theAdSettingsStartTheAudioAdSdkWhichLoadsItsSettingsAndDecoratesUrls() {
        start()
        awaitValue("SDK settings XML") { SdkSettings.lastXml }
        awaitValue("SDK settings applied") { SdkSettings.getInstance().takeIf { it.gpsDecimalNumbers == 3 } }
        val prefs = SdkSettings.getInstance().preferences
        assertEquals(3 to 4000, prefs.getInt("sdk-gps-decimal-numbers", 0) to prefs.getInt("sdk-timeout-companion-request", 0))
        // No Play services here: the advertising id lookup fails and the listener id stays empty.
        assertEquals("", OblenoSdk.getListenerId())

        val url = OblenoSdk.decorateUrl(DataGraph.url("/audio/live.mp3?station=1"))!!
        val params = url.substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        assertEquals("1", params["station"])
        assertEquals(app.packageName, params["aw_0_req.bundleId"])
        assertTrue(params["aw_0_1st.suppstatus"]!!.startsWith("LOC_NOI-SON_")) // Sonar's part: AudioAdSdkTest
        assertTrue(params["aw_0_1st.version"]!!.startsWith("6.11.12"))
        assertTrue(params.keys.containsAll(listOf("aw_0_1st.ts", "aw_0_req.uiMode", "aw_0_awz.appVers")))
    }
}
