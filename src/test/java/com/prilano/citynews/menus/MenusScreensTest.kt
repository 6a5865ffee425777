package com.prilano.citynews.menus

import adobe.AdobeAnalyticsManager
import app.ads.LiveStreamContent
import app.ads.Success
import app.ads.VideoViewModel
import app.audio.AudioController
import app.bookmarks.BookmarksViewModel
import app.contest.ui.MoreViewModel
import app.menu.AlertsViewModel
import app.menu.BooleanSettingLambda
import app.player.MediaPlayerService
import app.remote.AdvertisingIds
import com.prilano.citynews.DataGraph
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.datastore.keyBreakingAlerts
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType
import com.prilano.citynews.service.dataprovider.domain.model.VideoWithAd
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestWithAd
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.more.MoreRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Video, More, saved-stories and notification-settings view models as the DI graph builds them,
 * for Toronto from the feed server: what their screens show and what their taps store.
 */
@RunWith(RobolectricTestRunner::class)
class MenusScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private val db = graph.database
    private val menus = db.getRegionMenuDao()
    private val regions = RegionRepositoryImpl(graph.masterApi, db.getRegionDao(), menus, graph.store)
    private val analytics = CityNewsAnalyticsManager(app, AdobeAnalyticsManager(), AdvertisingIds, graph.store)
    private val bookmarks = BookmarksRepositoryImpl(db.getBookmarksDao())
    private var lastState: (() -> Any?)? = null

    init {
        runBlocking {
            regions.getMasterFeedRemoteData(false)
            regions.updateSelectedRegion("Toronto")
            RegionMasterRepositoryImpl(graph.api, menus, db.getRegionDao(), db.getPodcastDao(), graph.store)
                .getRegionMasterRemoteData()
        }
    }

    /** The shared awaitValue, telling the view model's state on timeout. */
    private fun <T> awaitValue(what: String, read: () -> T?) = com.prilano.citynews.screens.awaitValue(what, { lastState?.invoke() }, read)

    @Test
    fun videoTabShowsTheFeedAndTheLiveStreamsAndBookmarksAVideo() {
        val viewModel = VideoViewModel(
            VideoRepositoryImpl(graph.api, menus), app, bookmarks, analytics, regions, AdvertisingIds,
            MediaPlayerService(app, AudioController), graph.store,
        ).also { vm -> lastState = { "${vm.feedState.value} / ${vm.livestreamState.value}" } }

        val feed = awaitValue("video feed") { viewModel.feedState.value as? Success }
        val videos = feed.videosList.filterIsInstance<VideoWithAd.Video>().map { it.videoItem }
        assertEquals(listOf("Morning traffic update: delays on the expressway", "Waterfront festival preview"), videos.map { it.title })
        assertTrue(videos.all { it.timeAgo.isNotEmpty() })
        assertFalse(viewModel.loadingState.value)
        val live = awaitValue("live streams") { viewModel.livestreamState.value as? LiveStreamContent }
        assertEquals("Toronto News 24/7", live.livestream247?.title)

        viewModel.bookmarkVideo(videos.first(), true)
        awaitValue("bookmark flag") { videos.first().isBookmarked.takeIf { it } }
        val saved = runBlocking { db.getBookmarksDao().getAllBookmarks().first() }.single()
        assertEquals(videos.first().id, saved.id)
        assertEquals(BookmarkType.VIDEO, saved.type)
    }

    @Test
    fun moreTabShowsGasPricesAndContests() {
        val viewModel = MoreViewModel(
            MoreRepositoryImpl(graph.api, menus), regions, analytics, AdvertisingIds,
            MediaPlayerService(app, AudioController), graph.store,
        ).also { vm -> lastState = { "${vm.gasPrices.value} / ${vm.contest.value}" } }

        val gasPrice = awaitValue("gas prices") { viewModel.gasPrices.value?.firstOrNull() }
        assertEquals("158.9", gasPrice.latestNewTotal)
        val contests = awaitValue("contests") { viewModel.contest.value as? app.contest.ui.Success }
        assertEquals(
            "Win tickets to the summer concert series",
            contests.contestList.filterIsInstance<ContestWithAd.ContestItem>().first().contestInfoItem.title,
        )
        awaitValue("refresh end") { (!viewModel.isRefreshing.value).takeIf { it } }
    }

    @Test
    fun savedStoriesListAndRemoveABookmark() {
        val video = VideoViewModel.toBookmark(
            VideoViewModel(
                VideoRepositoryImpl(graph.api, menus), app, bookmarks, analytics, regions, AdvertisingIds,
                MediaPlayerService(app, AudioController), graph.store,
            ),
            com.prilano.citynews.service.dataprovider.domain.model.VideoItem(
                "6303000000009", null, "1715688000", "Saved video", "https://example.invalid/v", 60L,
            ),
        )
        runBlocking { bookmarks.addBookmark(video) }
        val viewModel = BookmarksViewModel(bookmarks, analytics, app, regions, AdvertisingIds)
            .also { vm -> lastState = { vm.bookmarkList.value } }

        val row = awaitValue("saved stories") { viewModel.bookmarkList.value.singleOrNull() }
        assertEquals("Saved video", row.title)
        assertTrue(row.displayDate.isNotEmpty() && row.displayDate != "1715688000")

        viewModel.setBookmarked(row, false)
        awaitValue("removal") { runBlocking { db.getBookmarksDao().getAllBookmarks().first() }.takeIf { it.isEmpty() } }
    }

    @Test
    fun notificationSwitchStoresTheAlert() {
        val viewModel = AlertsViewModel(analytics, graph.store, regions)
        assertEquals(true, runBlocking { graph.store.getData(keyBreakingAlerts, true).first() })

        BooleanSettingLambda(viewModel, 0)(false)

        awaitValue("stored alert") { runBlocking { graph.store.getData(keyBreakingAlerts, true).first() }.takeIf { !it } }
        assertTrue(viewModel.isAlertsEnabled)
    }
}
