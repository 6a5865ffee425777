package com.prilano.citynews.topstories

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.media3.session.MediaSessionService
import androidx.navigation.fragment.NavHostFragment
import app.audio.AudioController
import app.topstories.ItemClickHandler
import app.topstories.LiveVideoPlayerLauncher
import app.topstories.toggleBookmark
import app.topstories.SuccessState
import app.webview.ThemedWebViewClient
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.background
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.citynews.feature.topstories.TopStoriesFragment
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.screens.textsOnScreen
import com.prilano.citynews.service.dataprovider.domain.datastore.fontSizeKey
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.ui.common.TopStoriesDetailFragment
import com.prilano.citynews.ui.main.MainActivity
import com.prilano.feature.videoplayer.VideoPlayerActivity
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.first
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import ui.FontSize

/**
 * Top Stories as a returning reader reaches it from MainActivity, against the feed server: the
 * stories with their ads, promo and live rows, bookmarks, reloads, a story's article, and the
 * links the app is opened with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopStoriesAppTest {
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private val regions = RegionRepositoryImpl(graph.masterApi, graph.database.getRegionDao(), graph.database.getRegionMenuDao(), graph.store)
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
        // Compose's main dispatcher outlives the test: what the teardown queued on it must run, or it waits forever.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(region: String = "Toronto", intent: Intent? = null): MainActivity {
        background {
            regions.getMasterFeedRemoteData(false)
            regions.updateSelectedRegion(region)
            graph.store.putData(keyFirstRun, true)
        }
        controller = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
            else Robolectric.buildActivity(MainActivity::class.java, intent)).setup()
        return controller!!.get().also { it.awaitDestination(R.id.topStoriesFragment) }
    }

    private fun MainActivity.nav() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun MainActivity.awaitDestination(id: Int) =
        awaitValue(resources.getResourceEntryName(id), { nav().currentDestination?.label }) { nav().currentDestination?.id?.takeIf { it == id } }

    private fun MainActivity.fragment() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private fun MainActivity.stories(): SuccessState {
        val vm = awaitValue("top stories") { fragment() as? TopStoriesFragment }.viewModel
        return awaitValue("stories", { vm.newsState.value }) { vm.newsState.value as? SuccessState }
    }

    /** [view]'s Compose root, drawn: with frames paused, that is what lays it out. */
    private fun root(view: View): RootForTest? {
        if (view.width > 0) Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).apply { view.draw(Canvas(this)) }.recycle()
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(view)
    }

    private fun MainActivity.root() = root(window.decorView)!!

    /** Clicks the innermost clickable node showing [label] as its text or description, in the topmost window showing one (a menu is a popup window). */
    private fun MainActivity.click(label: String) {
        fun SemanticsNode.shows(): Boolean = listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription).any { key ->
            config.getOrElseNullable(key) { null }?.any { it.toString() == label } == true } || children.any { it.shows() }
        fun SemanticsNode.find(): SemanticsNode? =
            children.firstNotNullOfOrNull { it.find() } ?: takeIf { config.contains(SemanticsActions.OnClick) && shows() }
        fun SemanticsNode.labels(): List<String> = listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription)
            .flatMap { key -> config.getOrElseNullable(key) { null }.orEmpty().map { it.toString() } } + children.flatMap { it.labels() }
        val roots = { WindowManagerGlobal.getInstance().run { viewRootNames.map(::getRootView) }.asReversed().mapNotNull(::root).map { it.semanticsOwner.unmergedRootSemanticsNode } }
        awaitValue("'$label' to click", { roots().map { it.labels() } }) { roots().firstNotNullOfOrNull { it.find() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.webView() = awaitValue("web view") { generateSequence(listOf<View>(window.decorView)) { views ->
        views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
        .flatten().filterIsInstance<WebView>().firstOrNull() }

    private fun MainActivity.texts(): List<String> { root(); return textsOnScreen() }

    private fun MainActivity.openedVideo(): VideoPlayerNavArgs {
        val intent = awaitValue("player started") { shadowOf(this).nextStartedActivity }
        assertEquals(VideoPlayerActivity::class.java.name, intent.component?.className)
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra("videoData")!!
    }

    private fun edge(sent: Int, what: String) =
        awaitValue(what, { Edge.sentEvents().drop(sent).map { it.xdmSchema } }) { Edge.sentEvents().drop(sent).map { it.xdmSchema.toString() }.firstOrNull { what in it } }

    @Test
    fun theStoriesShowTheirAdsByTheSettingsAndThePromoTopFiveAndSendTheRegionsPageView() {
        val sent = Edge.sentEvents().size
        val activity = start("Vancouver")
        val vm = (activity.fragment() as TopStoriesFragment).viewModel
        activity.stories()
        // The ad settings come over the network while the first stories load; a reload (pull to refresh) places them if they came late.
        var tries = 0
        val items = awaitValue("ad rows", { vm.newsState.value }) {
            (vm.newsState.value as? SuccessState)?.newsItems?.takeIf { items -> items.any { it is NewsWithAd.Ad } }
                ?: null.also { if (++tries % 10 == 0 && !vm.isLoading.value) vm.refresh() }
        }
        // The article ad settings: from position 2, one ad after every four stories (big box, then native).
        assertEquals(listOf(2, 7), items.indices.filter { items[it] is NewsWithAd.Ad }.take(2))
        // Editor's Picks has seven stories; the promo row takes the first five.
        assertEquals(listOf("2002", "2003", "2004", "2020", "2021"), awaitValue("promo") { vm._feedState.value.items.takeIf { it.isNotEmpty() } }.map { it.attributes.id })
        val view = edge(sent, "web.webpagedetails.pageViews")
        assertTrue(view, "name=citynews : homepage : top stories" in view && "brand=citynews vancouver" in view)
    }

    @Test
    fun aStorysBookmarkTogglesAndSendsALinkClickAndTopStoriesReloadAfterFifteenMinutes() {
        val activity = start()
        val story = activity.stories().newsItems.filterIsInstance<NewsWithAd.News>().first().newsItem
        val vm = (activity.fragment() as TopStoriesFragment).viewModel
        val sent = Edge.sentEvents().size
        // What the story card's bookmark icon runs.
        background { vm.toggleBookmark(story) }
        val saved = awaitValue("bookmark") { background { graph.database.getBookmarksDao().getAllBookmarks().first() }.singleOrNull() }
        assertEquals(story.title, saved.title)
        assertTrue(edge(sent, "linkClicks").contains("contentTitle=${story.title}"))
        background { vm.toggleBookmark(story) }
        awaitValue("bookmark removed") { background { graph.database.getBookmarksDao().getAllBookmarks().first() }.takeIf { it.isEmpty() } }

        val loads = { DataGraph.server.requests().count { it.endsWith("/toronto/news/top-stories.json") } }
        val before = loads()
        (activity.fragment() as TopStoriesFragment).viewModel.lastRefreshTime = TimeSource.Monotonic.markNow() - 16.minutes
        controller!!.pause().resume()
        awaitValue("reload") { loads().takeIf { it > before } }
    }

    @Test
    fun theBannerAndLiveRowsLoadTheLiveRowsPlayAndAVideoStoryOpensThePlayer() {
        val activity = start()
        val topStories = activity.fragment() as TopStoriesFragment
        val vm = topStories.viewModel
        assertEquals("Harbourfront ferry schedule expands for summer", awaitValue("breaking news") { vm.breakingNewsItem.value }.attributes?.title)
        assertEquals("News Radio 680", awaitValue("live audio") { vm.feed.value.audioMenu }.menuNavigationHeader)
        assertEquals(6309000000000, awaitValue("24/7 stream") { vm.feed.value.videoPlaylist }.id)
        // "Watch live" opens the 24/7 stream as a live stream.
        background { LiveVideoPlayerLauncher(topStories).launch() }
        assertEquals("6309000000000" to true, activity.openedVideo().let { it.videoID to it.isLive })
        val video = activity.stories().newsItems.filterIsInstance<NewsWithAd.News>().first { it.newsItem.attributes.type == "video" }.newsItem
        ItemClickHandler(topStories)(video)
        assertEquals(video.attributes.videoId, activity.openedVideo().videoID)

        // The live radio plays through the audio session service (bound here to one Robolectric built).
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, AudioPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, AudioPlayerService::class.java), service.onBind(bind))
        vm.playLiveAudio()
        awaitValue("live radio playing", { AudioController.itemShared.value }) { AudioController.itemShared.value?.takeIf { it.token == DataGraph.url("/audio/live.mp3") } }
    }

    @Test
    fun aStoryClickedOnTopStoriesOpensItsArticleInTheThemedWebClientAndItsShareButtonSharesTheLink() {
        val activity = start()
        val topStories = activity.fragment() as TopStoriesFragment
        val story = activity.stories().newsItems.filterIsInstance<NewsWithAd.News>().first { it.newsItem.attributes.type != "video" }.newsItem
        ItemClickHandler(topStories)(story)
        activity.awaitDestination(R.id.topStoriesWebViewFragment)
        assertTrue(activity.fragment() is TopStoriesDetailFragment)
        awaitValue("article title", { activity.texts() }) { activity.texts().takeIf { story.title in it } }
        // The page loads in the app's themed web client.
        assertTrue(shadowOf(activity.webView()).webViewClient is ThemedWebViewClient)

        activity.click("Share")
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to story.link, share.action to share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theArticlesMenuSavesTheStoryAndItsResizeTextStoresTheSizeTheArticleDrawsWith() {
        val activity = start()
        val story = activity.stories().newsItems.filterIsInstance<NewsWithAd.News>().first { it.newsItem.attributes.type != "video" }.newsItem
        ItemClickHandler(activity.fragment() as TopStoriesFragment)(story)
        activity.awaitDestination(R.id.topStoriesWebViewFragment)
        val sent = Edge.sentEvents().size
        // The bar's resize button opens the article's menu (a popup window): Save article, Resize text.
        activity.click("Resize text")
        activity.click("Save article")
        assertEquals(story.title, awaitValue("bookmark") { background { graph.database.getBookmarksDao().getAllBookmarks().first() }.singleOrNull() }.title)
        assertTrue(edge(sent, "linkClicks").contains("contentName=${story.title}"))

        activity.click("Resize text")
        activity.click("Resize text")
        activity.awaitDestination(R.id.settingsFontFragment)
        activity.click(app.getString(R.string.font_size_extra_large))
        awaitValue("stored size") { background { graph.store.getData(fontSizeKey, "").first() }.takeIf { it == FontSize.EXTRA_LARGE.name } }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDestination(R.id.topStoriesWebViewFragment)
        awaitValue("article's size") { (activity.fragment() as TopStoriesDetailFragment).fontSize.value.takeIf { it == FontSize.EXTRA_LARGE } }
        // The article draws with it: the title at its title size, the page at its 18sp body over the default 14sp.
        val title = awaitValue("article title") { activity.root().semanticsOwner.unmergedRootSemanticsNode.let { root ->
            generateSequence(listOf(root)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten()
                .firstOrNull { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == story.title } == true } } }
        val layouts = ArrayList<TextLayoutResult>().also { title.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        assertEquals(FontSize.EXTRA_LARGE.titleSize, layouts.single().layoutInput.style.fontSize)
        assertEquals(128, (shadowOf(activity.webView()).webViewClient as ThemedWebViewClient).zoom)
    }

    @Test
    fun aVideoLinkTheAppStartsWithIsLookedUpAndOpenedAndACitynewsappLinkStartsAnAssuranceSession() {
        val activity = start(intent = Intent(Intent.ACTION_VIEW, Uri.parse(DataGraph.url("/video/morning-traffic-update/"))))
        assertEquals("6301000000001", activity.openedVideo().videoID)
        val assurance = "citynewsapp://assurance?adb_validation_sessionid=session-1"
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(assurance)))
        awaitValue("assurance session") { Assurance.sessionUrl()?.takeIf { it == assurance } }
    }
}
