package com.prilano.citynews.main

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.startMain
import com.prilano.citynews.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app's one activity as CityNewsApplication's graph builds it, against the feed server: where
 * it starts, the header buttons and tabs, back, and the links it is opened with.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private var lastState: (() -> Any?)? = null
    private var controller: ActivityController<MainActivity>? = null

    /** Frames come only as the clock moves: an endless Compose animation (a progress row) would keep idle() running. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** Clears the view models: a DataStore write they left waiting for this test's main looper would hold the next test's. */
    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }

    /** The shared awaitValue, telling the activity's destination on timeout. */
    private fun <T> awaitValue(what: String, read: () -> T?) = com.prilano.citynews.screens.awaitValue(what, { lastState?.invoke() }, read)

    /** MainActivity (with [intent]) for a returning reader (DataGraph's startMain), or for a new one. */
    private fun launch(intent: Intent? = null, returning: Boolean = true): ActivityController<MainActivity> {
        val controller = if (returning) graph.startMain(intent) else Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        val activity = controller.get()
        lastState = { "${activity.navController().currentDestination?.label} (${activity.navController().currentDestination?.id})" }
        return controller
    }

    private fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun MainActivity.awaitDestination(id: Int) =
        awaitValue(resources.getResourceEntryName(id)) { navController().currentDestination?.id?.takeIf { it == id } }

    private fun MainActivity.click(view: View) {
        assertEquals("${resources.getResourceEntryName(view.id)} shows", View.VISIBLE, view.visibility)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewReaderStartsOnTheWelcomeScreenWithoutHeaderOrTabs() {
        val activity = launch(returning = false).get()
        activity.awaitDestination(R.id.welcomeFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, activity.binding.bottomNav.visibility)
        assertFalse(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun aReturningReaderReachesTopStoriesAndTheHeaderButtonsOpenTheirScreens() {
        val activity = launch().get()
        activity.awaitDestination(R.id.topStoriesFragment)
        val header = activity.binding.toolbarLayout
        awaitValue("header and tabs") { activity.binding.bottomNav.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(activity.supportActionBar!!.isShowing)
        // Toronto has every feed, so every tab shows.
        val menu = activity.binding.bottomNav.menu
        assertEquals(List(5) { true }, (0 until menu.size()).map { menu.getItem(it).isVisible })

        activity.click(header.settingButton)
        activity.awaitDestination(R.id.settingsFragment)
        awaitValue("back button") { header.backButton.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(app.getString(R.string.title_top_stories), header.backButton.text.toString())
        activity.click(header.backButton)
        activity.awaitDestination(R.id.topStoriesFragment)

        awaitValue("bookmarks button") { header.bookmarksButton.takeIf { it.visibility == View.VISIBLE } }
        activity.click(header.bookmarksButton)
        activity.awaitDestination(R.id.bookmarksFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDestination(R.id.topStoriesFragment)

        awaitValue("weather button") { header.weatherButton.takeIf { it.visibility == View.VISIBLE } }
        activity.click(header.weatherButton)
        activity.awaitDestination(R.id.weatherFragment)
        activity.click(header.topNavButton)
        activity.awaitDestination(R.id.topStoriesFragment)

        activity.click(header.menuButton)
        activity.awaitDestination(R.id.moreFragment)
        for ((tab, screen) in listOf(R.id.nav_graph_video to R.id.videoFragment, R.id.nav_graph_audio to R.id.audioFragment,
                R.id.nav_graph_traffic to R.id.trafficFragment, R.id.nav_graph_topstories to R.id.topStoriesFragment)) {
            activity.binding.bottomNav.selectedItemId = tab
            activity.awaitDestination(screen)
        }

        // Back on Top Stories leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitValue("finish") { activity.isFinishing.takeIf { it } }
    }

    @Test
    fun aStoryLinkIsLookedUpAndItsArticleOpensOverTopStories() {
        val link = DataGraph.url("/2024/05/harbourfront-ferry-schedule-expands/")
        val activity = launch(Intent(app, MainActivity::class.java).putExtra("storyUrl", link)).get()
        activity.awaitDestination(R.id.topStoriesDetailFragment)
        assertEquals(R.id.topStoriesFragment, activity.navController().previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aRecreatedActivityDoesNotOpenItsStoryLinkAgain() {
        val link = DataGraph.url("/2024/05/harbourfront-ferry-schedule-expands/")
        val controller = launch(Intent(app, MainActivity::class.java).putExtra("storyUrl", link))
        controller.get().awaitDestination(R.id.topStoriesDetailFragment)
        controller.get().onBackPressedDispatcher.onBackPressed()
        controller.get().awaitDestination(R.id.topStoriesFragment)
        // As after five minutes in the background: the activity is rebuilt from its saved state,
        // with its launch intent.
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val activity = Robolectric.buildActivity(MainActivity::class.java, controller.intent).setup(saved).also { this.controller = it }.get()
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.topStoriesFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun aWebLinkTheAppIsOpenedWithIsLookedUpToo() {
        val link = DataGraph.url("/2024/05/harbourfront-ferry-schedule-expands/")
        val controller = launch()
        val activity = controller.get()
        activity.awaitDestination(R.id.topStoriesFragment)
        controller.newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)))
        activity.awaitDestination(R.id.topStoriesDetailFragment)
    }
}
