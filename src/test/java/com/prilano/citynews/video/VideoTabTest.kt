package com.prilano.citynews.video

import android.os.Looper
import com.prilano.citynews.DataGraph
import com.prilano.citynews.background
import com.prilano.citynews.R
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.screens.textsOnScreen
import android.text.format.DateUtils
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.ads.Success
import com.adobe.marketing.mobile.Edge
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.VideoWithAd
import com.prilano.feature.videoplayer.VideoPlayerActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.ui.main.MainActivity
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Video tab as MainActivity opens it, against the feed server. */
@RunWith(RobolectricTestRunner::class)
class VideoTabTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)

    init {
        // The notification permission granted: no permission screen comes between the activities the test awaits.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }


    private fun videoTab(region: String): MainActivity {
        val db = graph.database
        val regions = RegionRepositoryImpl(graph.masterApi, db.getRegionDao(), db.getRegionMenuDao(), graph.store)
        background {
            regions.getMasterFeedRemoteData(false)
            regions.updateSelectedRegion(region)
            graph.store.putData(keyFirstRun, true)
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        awaitValue("header and tabs") { activity.binding.bottomNav.takeIf { it.visibility == android.view.View.VISIBLE } }
        activity.binding.bottomNav.selectedItemId = R.id.nav_graph_video
        return activity
    }

    private fun MainActivity.video() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as? com.prilano.citynews.feature.video.VideoFragment

    /** Clicks the clickable node around the text [text] (a video card or a live banner). */
    private fun MainActivity.clickText(text: String) {
        val root = generateSequence(listOf(window.decorView)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<androidx.compose.ui.node.RootForTest>().first()
        fun SemanticsNode.has(): Boolean = config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { text in it.text } == true || children.any { it.has() }
        fun SemanticsNode.find(): SemanticsNode? = children.firstNotNullOfOrNull { it.find() } ?: takeIf { it.config.contains(SemanticsActions.OnClick) && it.has() }
        root.semanticsOwner.unmergedRootSemanticsNode.find()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.openedVideo(): VideoPlayerNavArgs {
        val intent = awaitValue("player started") { shadowOf(this).nextStartedActivity }
        assertEquals(VideoPlayerActivity::class.java.name, intent.component?.className)
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra("videoData")!!
    }

    @Test
    fun theVideoTabLoadsTheFeedWithAdsAndLiveStreamsBookmarksRefreshesAndOpensThePlayer() {
        val sent = Edge.sentEvents().size
        val activity = videoTab("Calgary")
        val vm = awaitValue("video tab") { activity.video() }.viewModel
        val feed = awaitValue("video feed", { activity.textsOnScreen().toString() + vm.feedState.value }) { vm.feedState.value as? Success }
        // The feed names Chinook winds twice; the ad settings put a big box at position 1.
        assertEquals(listOf("6303000000001", "ad", "6303000000002"),
            feed.videosList.map { (it as? VideoWithAd.Video)?.videoItem?.id ?: "ad" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val videos = feed.videosList.filterIsInstance<VideoWithAd.Video>().map { it.videoItem }
        val timeAgo = DateUtils.getRelativeTimeSpanString(1715688000_000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        assertEquals(timeAgo, videos.first().timeAgo)
        assertTrue(activity.textsOnScreen().containsAll(listOf("WATCH LIVE 24/7", "WATCH LIVE: Stampede Parade")))
        assertTrue(Edge.sentEvents().drop(sent).any { it.xdmSchema.toString().contains(Utils.ScreenName.VIDEO) })

        // The card's bookmark icon and the list's pull-to-refresh call these.
        vm.bookmarkVideo(videos.first(), true)
        val saved = awaitValue("bookmark") { background { graph.database.getBookmarksDao().getAllBookmarks().first() }.singleOrNull() }
        assertEquals("6303000000001", saved.id)
        awaitValue("bookmark flag") { videos.first().isBookmarked.takeIf { it } }
        vm.refresh()
        awaitValue("refreshed") { vm.loadingState.value.not().takeIf { it && vm.feedState.value is Success } }

        activity.clickText("Stampede Parade")
        val args = activity.openedVideo()
        assertEquals("6309000000103" to true, args.videoID to args.isLive)
        assertEquals("/6499/citynews/calgary/videopreroll", args.videoAd?.iu)
        activity.clickText("WATCH LIVE 24/7")
        assertEquals("6309000000002", activity.openedVideo().videoID)
    }
}
