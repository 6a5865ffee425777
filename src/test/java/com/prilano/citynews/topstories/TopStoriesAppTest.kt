package com.prilano.citynews.topstories

import app.topstories.ItemClickHandler
import app.topstories.SuccessState
import com.prilano.citynews.feature.topstories.TopStoriesFragment
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.prilano.citynews.DataGraph
import com.prilano.citynews.background
import com.prilano.citynews.R
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.screens.textsOnScreen
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.ui.main.MainActivity
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import com.prilano.citynews.ui.common.TopStoriesDetailFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Top Stories as a returning reader reaches it from MainActivity, against the feed server: a story opens its article. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesAppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val graph = DataGraph(app)
    private val regions = RegionRepositoryImpl(graph.masterApi, graph.database.getRegionDao(), graph.database.getRegionMenuDao(), graph.store)
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }


    private fun start(): MainActivity {
        background {
            regions.getMasterFeedRemoteData(false)
            regions.updateSelectedRegion("Toronto")
            graph.store.putData(keyFirstRun, true)
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller!!.get().also { it.awaitDestination(R.id.topStoriesFragment) }
    }

    private fun MainActivity.nav() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun MainActivity.awaitDestination(id: Int) =
        awaitValue(resources.getResourceEntryName(id), { nav().currentDestination?.label }) { nav().currentDestination?.id?.takeIf { it == id } }

    private fun MainActivity.fragment() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun aStoryClickedOnTopStoriesOpensItsArticle() {
        val activity = start()
        val topStories = activity.fragment() as TopStoriesFragment
        val story = awaitValue("stories", { topStories.viewModel.newsState.value }) { topStories.viewModel.newsState.value as? SuccessState }
            .newsItems.filterIsInstance<NewsWithAd.News>().first { it.newsItem.attributes.type != "video" }.newsItem
        ItemClickHandler(topStories)(story)
        activity.awaitDestination(R.id.topStoriesWebViewFragment)
        assertTrue(activity.fragment() is TopStoriesDetailFragment)
        awaitValue("article title", { activity.textsOnScreen() }) { activity.textsOnScreen().takeIf { story.title in it } }
    }
}
