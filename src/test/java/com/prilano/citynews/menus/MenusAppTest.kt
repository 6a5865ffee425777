package com.prilano.citynews.menus

import android.content.res.Configuration
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.adobe.marketing.mobile.Edge
import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.audio.bindAudioService
import com.prilano.citynews.background
import com.prilano.citynews.feature.traffic.TrafficFragment
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.startMain
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer
import com.prilano.citynews.service.dataprovider.domain.datastore.keyTrafficAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.themeKey
import com.prilano.citynews.service.dataprovider.domain.datastore.topStoriesRegionsKey
import com.prilano.citynews.service.dataprovider.domain.model.Bookmark
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.ui.main.MainActivity
import com.prilano.feature.videoplayer.VideoPlayerActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import traffic.TrafficViewModel

/** The Traffic, weather, More, saved-stories and settings screens as a returning Toronto reader reaches them from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MenusAppTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private val db = graph.database
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Compose's main dispatcher is one per process: a frame it waits for when the test ends would never come in the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun start(): MainActivity {
        controller = graph.startMain()
        return controller!!.get().also { it.awaitDestination(R.id.topStoriesFragment) }
    }

    private fun MainActivity.nav() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun MainActivity.awaitDestination(id: Int) =
        awaitValue(resources.getResourceEntryName(id), { nav().currentDestination?.label }) { nav().currentDestination?.id?.takeIf { it == id } }

    private fun MainActivity.screen(): Fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.awaitTexts(vararg wanted: String) =
        awaitValue(wanted.joinToString(), { texts() }) { texts().takeIf { shown -> wanted.all { it in shown } } }

    /** The current screen's Compose root. */
    private fun MainActivity.root(): SemanticsNode {
        fun rootOf(view: View): RootForTest? = view as? RootForTest
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
        val root = rootOf(screen().requireView()) ?: throw AssertionError("no Compose screen")
        // Lazy rows are composed as the list is measured, which a paused Choreographer may not have asked for yet.
        root.measureAndLayoutForTest()
        return root.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun MainActivity.texts() = runCatching { root().texts() }.getOrElse { listOf("($it)") }

    /** The semantics node of the current screen showing [text]. */
    private fun MainActivity.node(text: String): SemanticsNode {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        return find(root()) ?: throw AssertionError("'$text' not on screen: ${texts()}")
    }

    private fun SemanticsNode.described(description: String): SemanticsNode? =
        takeIf { config.getOrElseNullable(SemanticsProperties.ContentDescription) { null } == listOf(description) }
            ?: children.firstNotNullOfOrNull { it.described(description) }

    /** Taps the row that shows [text] (the nearest clickable node around it). */
    private fun MainActivity.clickText(text: String) {
        var node: SemanticsNode? = node(text)
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.click(view: View) = awaitValue("button") { view.takeIf { it.visibility == View.VISIBLE } }.performClick()

    @Test
    fun trafficTabShowsTheReportTheHandleAndTheRoadClosures() {
        val activity = start()
        activity.binding.bottomNav.selectedItemId = R.id.nav_graph_traffic
        activity.awaitDestination(R.id.trafficFragment)
        val texts = activity.awaitTexts("Traffic on the 8s: morning update", "Road Closures & Traffic Updates", "Main Street bridge closed")
        assertTrue(texts.toString(), "Lane closure on the east expressway" in texts)
        assertTrue(texts.toString(), texts.any { it.endsWith("follow us @TorontoTrafficDesk") })
        // The header shows the report's title and its play icon beside the logo, and a tap on the icon takes the report.
        val title = activity.node("Traffic on the 8s: morning update").boundsInRoot
        val icon = activity.root().described("")!!.boundsInRoot
        assertTrue("$title $icon", title.width > 0 && title.height > 0 && icon.width > 0 && icon.height > 0)
        bindAudioService()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            activity.screen().requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, icon.center.x, icon.center.y, 0)) }
        val traffic = activity.screen() as TrafficFragment
        assertEquals("Traffic report", awaitValue("traffic report") { (traffic.getRadioViewModel() as TrafficViewModel).currentItem }.name)
    }

    @Test
    fun weatherErrorOffersRetryWhichAsksForTheFeedAgain() {
        val activity = start()
        // The weather feed of the menu can't be had.
        val menus = db.getRegionMenuDao()
        background {
            val menu = menus.getMenuByMenuId(MenuType.WEATHER.menuId).first()!!
            menus.insertRegionsMenu(listOf(menu.copy(subMenuItems = menu.subMenuItems!!.map { it.copy(menuNavigationShowUrl = DataGraph.url("/toronto/no-weather.json")) })))
        }
        activity.click(activity.binding.toolbarLayout.weatherButton)
        activity.awaitDestination(R.id.weatherFragment)
        activity.awaitTexts("Something wrong!", "Retry")
        val asked = DataGraph.server.requests().count { it == "/toronto/no-weather.json" }
        activity.clickText("Retry")
        awaitValue("second request") { DataGraph.server.requests().count { it == "/toronto/no-weather.json" }.takeIf { it > asked } }
        activity.awaitTexts("Retry")
    }

    @Test
    fun moreTabShowsTheGasPriceCardAndContestsWhoseRowsOpenTheirLinks() {
        val activity = start()
        activity.binding.bottomNav.selectedItemId = R.id.nav_graph_more
        activity.awaitDestination(R.id.moreFragment)
        val texts = activity.awaitTexts("Gas Prices", "Win tickets to the summer concert series")
        assertTrue(texts.toString(), texts.any { it.contains("158.9") })
        activity.clickText("Win tickets to the summer concert series")
        activity.awaitDestination(R.id.webViewFragment)
    }

    @Test
    fun savedStoriesListAStoryThatOpensItsArticleAndAVideoThatOpensThePlayer() {
        val bookmarks = db.getBookmarksDao()
        background {
            bookmarks.addBookmark(Bookmark("1002", "Harbourfront ferry schedule expands for summer",
                DataGraph.url("/2024/05/harbourfront-ferry-schedule-expands/"), BookmarkType.STORY, "1715688000", null))
            bookmarks.addBookmark(Bookmark("6303000000001", "Saved video", DataGraph.url("/video/saved/"), BookmarkType.VIDEO, "1715688001", null))
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS) // no permission screen comes before the player
        val activity = start()
        activity.click(activity.binding.toolbarLayout.bookmarksButton)
        activity.awaitDestination(R.id.bookmarksFragment)
        activity.awaitTexts("Harbourfront ferry schedule expands for summer", "Saved video")

        activity.clickText("Saved video")
        val player = awaitValue("player") { shadowOf(app).nextStartedActivity }
        assertEquals(VideoPlayerActivity::class.java.name, player.component?.className)

        activity.clickText("Harbourfront ferry schedule expands for summer")
        activity.awaitDestination(R.id.bookMarkDetailFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDestination(R.id.bookmarksFragment)
        // The video's bookmark icon removes it.
        activity.awaitTexts("Saved video")
        var icon: SemanticsNode? = activity.node("Saved video")
        while (icon != null && !icon.config.contains(SemanticsActions.OnClick)) icon = icon.parent
        icon!!.children.mapNotNull { it.config.getOrElseNullable(SemanticsActions.OnClick) { null } }.single().action!!()
        awaitValue("removal") { background { bookmarks.getAllBookmarks().first() }.takeIf { it.size == 1 } }
    }

    /** Flips the switch of the row labelled [label]. */
    private fun MainActivity.clickSwitch(label: String) {
        val row = node(label).parent!!.children
        row[row.indexOfFirst { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text == label } == true } + 1]
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T> awaitStored(key: com.prilano.citynews.service.dataprovider.domain.datastore.DataStoreKey<T>, default: T, wanted: T) =
        awaitValue("${key} = $wanted") { background { graph.store.getData(key, default).first() }.takeIf { it == wanted } }

    private fun MainActivity.openSettings() {
        click(binding.toolbarLayout.settingButton)
        awaitDestination(R.id.settingsFragment)
        awaitTexts("Toronto", "Privacy Policy", "Terms of Use")
    }

    @Test
    fun settingsStoreTheThemeAndTheStickyRadioPlayerAndOpenTheMenusPages() {
        val activity = start()
        activity.openSettings()
        activity.clickText(app.getString(R.string.theme_dark))
        awaitStored(themeKey, "", "DARK")
        awaitValue("the night configuration") { activity.resources.configuration.takeIf { it.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } }
        activity.clickSwitch(app.getString(R.string.settings_sticky_radio_player))
        awaitStored(keyStickyRadioPlayer, true, false)
        activity.clickText("Privacy Policy")
        activity.awaitDestination(R.id.webViewFragment)
        assertEquals(DataGraph.url("/pages/privacy.html"), activity.nav().currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun notificationSwitchesAreStoredAndLeavingTheScreenSendsTheAlertsForm() {
        val activity = start()
        activity.openSettings()
        activity.clickText(app.getString(R.string.settings_notifications))
        activity.awaitDestination(R.id.notificationsFragment)
        activity.awaitTexts("Breaking News", "Weather", "Traffic")
        activity.clickSwitch("Traffic")
        awaitStored(keyTrafficAlerts, false, true)
        val sent = Edge.sentEvents().size
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDestination(R.id.settingsFragment)
        val form = awaitValue("alerts form") { Edge.sentEvents().drop(sent).firstOrNull { "forms" in it.xdmSchema["_rogmed"].toString() } }
        assertTrue(form.xdmSchema.toString(), "Traffic" in form.xdmSchema.toString())
    }

    @Test
    fun anotherRegionChosenInSettingsBringsItsTopStories() {
        val activity = start()
        activity.openSettings()
        activity.clickText(app.getString(R.string.settings_region))
        activity.awaitDestination(R.id.changeRegionFragment)
        activity.awaitTexts("Vancouver")
        activity.clickText("Vancouver")
        // Back from the region list, then back from the settings to the new region's Top Stories.
        activity.awaitDestination(R.id.settingsFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDestination(R.id.topStoriesFragment)
        assertEquals("Vancouver", background { db.getRegionDao().getSelectedRegion().first() }?.regionName)
        activity.awaitTexts("News Radio 1130", "Rainfall warning explained")
    }

    @Test
    fun aTopStoriesRegionChosenInSettingsIsStoredAndShownOnTopStories() {
        val activity = start()
        activity.openSettings()
        activity.clickText(app.getString(R.string.settings_top_stories_region))
        activity.awaitDestination(R.id.topStoriesSelectionFragment)
        activity.awaitTexts("Vancouver")
        activity.clickText("Vancouver")
        awaitStored(topStoriesRegionsKey, "", "vancouver")
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDestination(R.id.settingsFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDestination(R.id.topStoriesFragment)
        activity.awaitTexts("Vancouver")
    }
}
