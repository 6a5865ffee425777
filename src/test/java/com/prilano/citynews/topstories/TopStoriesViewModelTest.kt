package com.prilano.citynews.topstories

import app.audio.AudioController
import app.player.MediaPlayerService
import app.remote.AdvertisingIds
import app.topstories.ContentState
import app.topstories.LoadedItems
import app.topstories.SuccessState
import app.topstories.TopStoriesViewModel
import adobe.AdobeAnalyticsManager
import com.prilano.citynews.DataGraph
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepositoryImpl
import com.prilano.citynews.service.dataprovider.utils.MenuType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Top Stories view model as the DI graph builds it, for Toronto from the feed server: the
 * category bar, the selected category's stories, the breaking news banner, the live rows and a
 * bookmark.
 */
@RunWith(RobolectricTestRunner::class)
class TopStoriesViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private val db = graph.database
    private val menus = db.getRegionMenuDao()
    /** The view model's stories and menu, for a failure's message. */
    private var lastState: (() -> Any?)? = null
    private val regions = RegionRepositoryImpl(graph.masterApi, db.getRegionDao(), menus, graph.store)

    /** The shared awaitValue (the main looper's clock moves on too, so the ad feed wait passes), telling stories / menu on timeout. */
    private fun <T> awaitValue(what: String, read: () -> T?) = com.prilano.citynews.screens.awaitValue(what, { lastState?.invoke() }, read)

    /** The view model for Toronto; with [topStoriesFirst] the stored menu lists its top_stories category first. */
    private fun viewModel(topStoriesFirst: Boolean = false): TopStoriesViewModel {
        runBlocking {
            regions.getMasterFeedRemoteData(false)
            regions.updateSelectedRegion("Toronto")
            RegionMasterRepositoryImpl(graph.api, menus, db.getRegionDao(), db.getPodcastDao(), graph.store)
                .getRegionMasterRemoteData()
            if (topStoriesFirst) {
                val menu = menus.getMenuByMenuId(MenuType.TOP_STORIES.menuId).first()!!
                menus.insertRegionsMenu(listOf(menu.copy(subMenuItems = menu.subMenuItems!!.sortedBy { it.menuNavigationCategory != "top_stories" })))
            }
        }
        return TopStoriesViewModel(
            TopStoriesRepositoryImpl(graph.api, menus),
            VideoRepositoryImpl(graph.api, menus),
            app,
            graph.store,
            BookmarksRepositoryImpl(db.getBookmarksDao()),
            CityNewsAnalyticsManager(app, AdobeAnalyticsManager(), AdvertisingIds, graph.store),
            regions,
            AdvertisingIds,
            AudioRepositoryImpl(menus, db.getPodcastDao(), graph.api),
            MediaPlayerService(app, AudioController),
        ).also { vm -> lastState = { vm.newsState.value.toString() + " / " + vm.categories.value } }
    }

    @Test
    fun menuStoriesBreakingNewsAndLiveRowsLoad() {
        val viewModel = viewModel()

        val menu = awaitValue("category menu") { viewModel.categories.value as? LoadedItems }
        assertEquals(listOf("Listen", "Local", "Sports", "Top Stories"), menu.items.map { it.categoryName })
        // The menu selects its top_stories category, which loads that category's stories.
        val selected = awaitValue("selection") {
            (viewModel.categories.value as LoadedItems).items.singleOrNull { it.isSelected }
        }
        assertEquals("top_stories", selected.category)
        val stories = awaitValue("stories") { viewModel.newsState.value as? SuccessState }
        val titles = stories.newsItems.filterIsInstance<NewsWithAd.News>().map { it.newsItem.title }
        assertEquals("Morning traffic update: delays on the expressway", titles.first())
        assertTrue(stories.newsItems.filterIsInstance<NewsWithAd.News>().all { it.newsItem.attributes.formattedTimeString != null })

        assertEquals("Harbourfront ferry schedule expands for summer",
            awaitValue("breaking news") { viewModel.breakingNewsItem.value }.attributes?.title)
        assertNotNull(awaitValue("live video") { viewModel.feed.value.videoPlaylist })
        assertNotNull(awaitValue("live audio") { viewModel.feed.value.audioMenu })
    }

    @Test
    fun aMenuWithTopStoriesFirstSelectsAndLoadsTopStories() {
        val viewModel = viewModel(topStoriesFirst = true)
        val stories = awaitValue("stories") { viewModel.newsState.value as? SuccessState }
        val selected = (viewModel.categories.value as LoadedItems).items.filter { it.isSelected }
        assertEquals(listOf("top_stories"), selected.map { it.category })
        assertEquals("Morning traffic update: delays on the expressway",
            stories.newsItems.filterIsInstance<NewsWithAd.News>().first().newsItem.title)
    }

    @Test
    fun aCategoryVisitedBeforeShowsLoadingNotTheLastCategorysStories() {
        val viewModel = viewModel()
        val items = awaitValue("category menu") { viewModel.categories.value as? LoadedItems }.items
        val topStories = awaitValue("stories") { viewModel.newsState.value as? SuccessState }
        viewModel.selectCategory(items.single { it.categoryName == "Sports" })
        awaitValue("sports stories") { (viewModel.newsState.value as? SuccessState)?.takeIf { it != topStories } }

        viewModel.selectCategory(items.single { it.categoryName == "Top Stories" })
        assertEquals(ContentState.Loading, viewModel.newsState.value)
    }

    @Test
    fun bookmarkingAStoryFlagsItAndStoresIt() {
        val viewModel = viewModel()
        val story = awaitValue("stories") { viewModel.newsState.value as? SuccessState }
            .newsItems.filterIsInstance<NewsWithAd.News>().first { it.newsItem.attributes.type != "video" }.newsItem

        runBlocking { TopStoriesViewModel.addBookmarkAndSendClick(viewModel, story) }

        awaitValue("bookmark flag") { story.isBookmarked.takeIf { it } }
        assertEquals(listOf(story.title), runBlocking { db.getBookmarksDao().getAllBookmarks().first() }.map { it.title })
    }
}
