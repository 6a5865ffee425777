package com.prilano.citynews.firstrun

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.region.AlertPreferencesViewModel
import app.region.regionOptions
import com.prilano.citynews.DataGraph
import com.prilano.citynews.background
import com.prilano.citynews.R
import com.prilano.citynews.feature.splash.fragment.RegionSelectionFragment
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.datastore.keyWeatherAlerts
import com.prilano.citynews.ui.main.MainActivity
import com.prilano.feedserver.FeedServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer

/** The first run through MainActivity as the app's graph builds it, against the feed server. */
@RunWith(RobolectricTestRunner::class)
class FirstRunAppTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun destroy() {
        controllers.forEach { it.pause().stop().destroy() }
        // Compose's main dispatcher is one per process: a frame it waits for when the test ends would never come in the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()


    private fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.awaitScreen(id: Int) = awaitValue(resources.getResourceEntryName(id), { screen() }) {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id?.takeIf { it == id }
    }

    private fun MainActivity.awaitButton(id: Int) =
        awaitValue(resources.getResourceEntryName(id)) { findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE && it.isEnabled } }

    @Test
    fun aNewReaderGoesFromWelcomeThroughRegionAndAlertsToTopStoriesAndNextTimeStraightThere() {
        val activity = launch()
        activity.awaitScreen(R.id.welcomeFragment)
        activity.awaitButton(R.id.cn_sc_btn_get_started).performClick()
        activity.awaitScreen(R.id.regionSelectionFragment)
        // The row's tap: Vancouver chosen from the list the screen shows.
        val region = activity.screen() as RegionSelectionFragment
        val options = background { region.viewModel.regionOptions().first() }
        assertEquals(listOf("Calgary", "Toronto", "Vancouver"), options.map { it.region.regionName }.sorted())
        region.viewModel.updateSelectedRegion(options.single { it.region.regionName == "Vancouver" })
        activity.awaitButton(R.id.button).performClick()
        activity.awaitScreen(R.id.categoryFragment)
        // The weather switch and Continue.
        val alerts = ViewModelProvider(activity.screen())[AlertPreferencesViewModel::class.java]
        alerts.saveWeatherAlerts(true)
        alerts.firstRunSetup()
        activity.awaitScreen(R.id.topStoriesFragment)
        assertEquals("Vancouver", background { graph.database.getRegionDao().getSelectedRegion().first() }?.regionName)
        assertEquals(true, background { graph.store.getData(keyWeatherAlerts, false).first() })
        assertEquals(true, background { graph.store.getData(keyFirstRun, false).first() })
        // The next start, once this one has ended.
        controllers.removeAt(0).pause().stop().destroy()
        launch().awaitScreen(R.id.topStoriesFragment)
    }

    @Test
    fun anAppOlderThanTheMasterFeedsMinimumVersionOffersTheStoreUpdate() {
        // A master feed that asks for a newer app than this one, from a feed server of its own.
        val feed = Files.createTempDirectory("feeds").resolve("www.news-site.example/masterfeed.json")
        Files.createDirectories(feed.parent)
        feed.toFile().writeText(File("stubs/feeds/www.news-site.example/masterfeed.json").readText().replace("\"settings\": [",
            "\"settings\": [{\"name\": \"minimum_android_version\", \"value\": \"100\"}, {\"name\": \"android_store_url\", \"value\": \"https://store.example/citynews\"},"))
        System.setProperty("feedserver.root", feed.parent.parent.toString())
        val host = System.getProperty("citynews.feed.host")
        System.setProperty("citynews.feed.host", FeedServer.start(0).baseUrl())
        try {
            val activity = launch()
            val dialog = awaitValue("update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
            assertEquals(app.getString(R.string.update_required_message), shadowOf(dialog).message.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals("https://store.example/citynews", shadowOf(app).nextStartedActivity.dataString)
            assertTrue(activity.isFinishing)
        } finally {
            System.setProperty("citynews.feed.host", host)
            System.clearProperty("feedserver.root")
        }
    }
}
