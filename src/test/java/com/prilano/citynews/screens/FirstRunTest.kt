package com.prilano.citynews.screens

import androidx.lifecycle.viewModelScope
import app.region.AlertPreferencesViewModel
import app.region.RegionViewModel
import app.region.SplashViewModel
import app.region.onContinueClicked
import app.region.regionOptions
import app.remote.AdvertisingIds
import com.prilano.citynews.DataGraph
import com.prilano.citynews.feature.navigation.CityNewsNavigationManager
import com.prilano.citynews.feature.navigation.command.NavigateToTopStories
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.datastore.keyWeatherAlerts
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepositoryImpl
import dagger.Lazy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.AlertPreferenceScreen
import preferences.RegionList
import welcome.ShowGetStarted
import welcome.WelcomeStep

/**
 * A new user's way from the welcome screen to Top Stories, through the view models as the DI graph
 * builds them and the region and alert screens, against the feed server.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private val db = graph.database
    private val menus = db.getRegionMenuDao()
    private val regions = RegionRepositoryImpl(graph.masterApi, db.getRegionDao(), menus, graph.store)
    private val regionMaster = RegionMasterRepositoryImpl(graph.api, menus, db.getRegionDao(), db.getPodcastDao(), graph.store)
    private val navigation = CityNewsNavigationManager(app)

    private fun splash() = SplashViewModel(app, regions, Lazy { regionMaster }, graph.store, navigation, AdvertisingIds)

    @Test
    fun newUserPicksARegionAndAlertsAndReachesTopStories() {
        // Welcome: the master feed is checked (the app is not too old), then the get-started step.
        val splash = splash()
        splash.viewModelScope.launch { splash.loadConfiguration(false, 0) }
        awaitValue("get started", { splash.welcomeState.value }) { splash.welcomeState.value.takeIf { it == ShowGetStarted } }

        // Region selection: the global master feed's regions; Vancouver is picked and selected in Room.
        val regionViewModel = RegionViewModel(regions)
        val activity = showScreen { RegionList(regionViewModel) }
        val names = awaitValue("regions", { activity.textsOnScreen() }) { activity.textsOnScreen().takeIf { it.size == 3 } }
        assertEquals(listOf("Calgary", "Toronto", "Vancouver"), names.sorted())
        val vancouver = runBlocking { regionViewModel.regionOptions().first() }.single { it.region.regionName == "Vancouver" }
        regionViewModel.updateSelectedRegion(vancouver)
        regionViewModel.onContinueClicked()
        awaitValue("region selected", { regionViewModel.selected.value }) { regionViewModel.selected.value.takeIf { it } }
        assertEquals("Vancouver", runBlocking { regions.getSelectedRegion().first() }?.regionName)

        // Alert preferences: the three toggles, weather turned on, then on to Top Stories.
        val alerts = AlertPreferencesViewModel(navigation, graph.store, regionMaster)
        val alertScreen = showScreen { AlertPreferenceScreen(alerts) }
        val texts = awaitValue("alert toggles", { alertScreen.textsOnScreen() }) {
            alertScreen.textsOnScreen().takeIf { "Traffic" in it }
        }
        assertTrue(texts.toString(), "Breaking News" in texts && "Weather" in texts)
        alerts.saveWeatherAlerts(true)
        alerts.firstRunSetup()
        awaitValue("first run done") { runBlocking { graph.store.getData(keyFirstRun, false).first() }.takeIf { it } }
        assertTrue(runBlocking { graph.store.getData(keyWeatherAlerts, false).first() })
        assertTrue(runBlocking { withTimeout(5_000) { navigation.navCommands.first() } } is NavigateToTopStories)
    }

    @Test
    fun returningUserGoesStraightOnToTopStories() {
        runBlocking {
            regions.getMasterFeedRemoteData(false)
            regions.updateSelectedRegion("Toronto")
            graph.store.putData(keyFirstRun, true)
        }
        val splash = splash()
        splash.viewModelScope.launch { splash.loadConfiguration(false, 0) }
        awaitValue("hide content", { splash.welcomeState.value }) { splash.welcomeState.value.takeIf { it == WelcomeStep.HIDE_CONTENT } }
        splash.continueToApp()
        awaitValue("top stories") { runBlocking { withTimeoutOrNull(100) { navigation.navCommands.first() } } as? NavigateToTopStories }
    }
}
