package com.prilano.citynews.screens

import adobe.AdobeAnalyticsManager
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.prilano.android.core.radio.player.AudioPlayerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.audio.AudioController
import app.player.MediaPlayerService
import app.player.PlaybackState
import app.remote.AdvertisingIds
import app.weather.ErrorState
import app.weather.SuccessState
import app.weather.WeatherViewModel
import com.prilano.citynews.DataGraph
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.traffic.TrafficRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import traffic.TrafficLoaded
import traffic.TrafficScreen
import traffic.TrafficViewModel
import traffic.trafficHeader
import ui.renderWeather

/**
 * The Traffic tab and the weather screen as the DI graph builds their view models, for Toronto from
 * the feed server: what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficAndWeatherTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private val db = graph.database
    private val menus = db.getRegionMenuDao()
    private val regions = RegionRepositoryImpl(graph.masterApi, db.getRegionDao(), menus, graph.store)
    private val analytics = CityNewsAnalyticsManager(app, AdobeAnalyticsManager(), AdvertisingIds, graph.store)

    private fun selectToronto() = runBlocking {
        regions.getMasterFeedRemoteData(false)
        regions.updateSelectedRegion("Toronto")
        RegionMasterRepositoryImpl(graph.api, menus, db.getRegionDao(), db.getPodcastDao(), graph.store)
            .getRegionMasterRemoteData()
    }

    @Test
    fun trafficTabShowsTheReportTheHandleAndTheRoadClosures() {
        selectToronto()
        val viewModel = TrafficViewModel(
            TrafficRepositoryImpl(graph.api, menus),
            AudioRepositoryImpl(menus, db.getPodcastDao(), graph.api),
            analytics,
            regions,
            MediaPlayerService(app, AudioController),
            AdvertisingIds,
            graph.store,
        )
        val loaded = awaitValue("traffic feed", { viewModel.trafficState.value }) { viewModel.trafficState.value as? TrafficLoaded }
        assertEquals("TorontoTrafficDesk", loaded.trafficFeed.trafficXHandle)

        val activity = showScreen { TrafficScreen(viewModel) }
        val texts = awaitValue("traffic screen", { activity.textsOnScreen() }) {
            activity.textsOnScreen().takeIf { texts -> "Traffic on the 8s: morning update" in texts && "Main Street bridge closed" in texts }
        }
        assertTrue(texts.toString(), "Traffic on the 8s: morning update" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("For the most up to the minute traffic information") && it.endsWith("us @TorontoTrafficDesk") })
        assertTrue(texts.toString(), "Road Closures & Traffic Updates" in texts)
        assertTrue(texts.toString(), "Lane closure on the east expressway" in texts)

        // The header's play icon plays the first report as the "Traffic report", through the audio
        // session service (bound here to a service Robolectric built).
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, AudioPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, AudioPlayerService::class.java),
            service.onBind(bind))
        activity.clickDescribed("")
        val report = awaitValue("traffic report item", { viewModel.currentItem }) { viewModel.currentItem }
        assertEquals("Traffic report", report.name)
        assertTrue(report.url, report.url.endsWith("/audio/report.mp3"))
        // The player reports the report as its current item.
        awaitValue("player item", { AudioController.itemShared.value }) { AudioController.itemShared.value?.takeIf { it.token == report.url } }
        // While the report plays, the icon (now pause) pauses it.
        val player = service.mediaSession!!.player
        awaitValue("report playing") { player.isPlaying.takeIf { it } }
        activity.clickDescribed("")
        awaitValue("report paused", { player.playWhenReady }) { player.playWhenReady.not().takeIf { it } }
    }

    @Test
    fun aTrafficHeaderWithoutReportsShowsAndItsPlayIconPlaysNothing() {
        val played = ArrayList<String>()
        val activity = showScreen { trafficHeader(null, emptyList(), PlaybackState.CLOSED) { played.add(it) } }
        activity.clickDescribed("")
        assertEquals(emptyList<String>(), played)
    }

    @Test
    fun weatherScreenShowsConditionsAlertAndForecast() {
        selectToronto()
        val viewModel = WeatherViewModel(WeatherRepositoryImpl(graph.api, menus), regions, analytics, AdvertisingIds)
        val success = awaitValue("weather", { viewModel.weatherState.value }) { viewModel.weatherState.value as? SuccessState }
        assertEquals("Light rain", success.item.condition)

        val activity = showScreen { renderWeather(viewModel) {} }
        val texts = awaitValue("weather screen", { activity.textsOnScreen() }) {
            activity.textsOnScreen().takeIf { texts -> "Special weather statement" in texts && "Toronto" in texts }
        }
        assertTrue(texts.toString(), "Light rain" in texts)
        assertTrue(texts.toString(), "Toronto" in texts)
        assertTrue(texts.toString(), "Up to 30 mm of rain is expected tonight." in texts)
        assertTrue(texts.toString(), "Thu" in texts)
        assertTrue(texts.toString(), "Weather contest" in texts)
    }

    @Test
    fun weatherErrorOffersRetryWhichLoadsAgain() {
        selectToronto()
        val viewModel = WeatherViewModel(WeatherRepositoryImpl(graph.api, menus), regions, analytics, AdvertisingIds)
        awaitValue("weather", { viewModel.weatherState.value }) { viewModel.weatherState.value as? SuccessState }
        viewModel.weatherState.value = ErrorState()

        val activity = showScreen { renderWeather(viewModel) {} }
        val texts = awaitValue("error screen", { activity.textsOnScreen() }) { activity.textsOnScreen().takeIf { "Retry" in it } }
        assertTrue(texts.toString(), "Something wrong!" in texts)

        viewModel.retry()
        awaitValue("weather again", { viewModel.weatherState.value }) { viewModel.weatherState.value as? SuccessState }
    }
}
