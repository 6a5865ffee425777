package com.prilano.citynews.service

import androidx.paging.PagingSource
import com.prilano.citynews.DataGraph
import com.prilano.citynews.DataGraph.Companion.url
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.WebLinksRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.more.MoreRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.traffic.TrafficRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.source.EpisodesPagingSource
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedRepositoriesTest {
    @get:Rule val graph = DataGraph(RuntimeEnvironment.getApplication())
    private val menus = graph.database.getRegionMenuDao()

    private fun <T> Result<T>.data(): T = (this as? Result.Success<T>)?.data ?: throw AssertionError(this.toString(), (this as Result.Error).exception)

    @Test
    fun eachFeedRepositoryReturnsItsParsedFeed() = runBlocking {
        val topStories = TopStoriesRepositoryImpl(graph.api, menus)
        assertEquals("Harbourfront ferry schedule expands for summer",
            topStories.getNewsRemoteData(url("/toronto/news/local.json")).data().newsItem!!.first().title)
        assertTrue(topStories.getBreakingNews(url("/toronto/breaking.json")).data().item!!.isNotEmpty())
        assertEquals("Light rain", WeatherRepositoryImpl(graph.api, menus).getWeatherInfo(url("/toronto/weather.json")).data()!!.condition)
        assertEquals("TorontoTrafficDesk", TrafficRepositoryImpl(graph.api, menus).getTrafficData(url("/toronto/traffic.json")).data().trafficXHandle)

        val video = VideoRepositoryImpl(graph.api, menus)
        assertTrue(video.getVideoFeed(url("/toronto/video/feed.json")).data()!!.items.isNotEmpty())
        assertTrue(video.getLiveStreamSchedule(url("/toronto/video/livestream.json")).data()!!.livestream247 != null)

        val audio = AudioRepositoryImpl(menus, graph.database.getPodcastDao(), graph.api).getAudioPageData(url("/toronto/audio/page.json")).data()
        assertTrue(audio.reports.isNotEmpty() && audio.shows.isNotEmpty() && audio.podcasts.isNotEmpty())

        val more = MoreRepositoryImpl(graph.api, menus)
        assertTrue(more.getGasPriceFeed(url("/toronto/more/gas-prices.json")).data().gasPrices.isNotEmpty())
        assertTrue(more.getContestFeed(url("/toronto/more/contests.json")).data().items.isNotEmpty())

        val regions = RegionRepositoryImpl(graph.masterApi, graph.database.getRegionDao(), menus, graph.store)
        assertTrue(regions.getOnAirData(url("/toronto/radio/onair.json")).data()!!.name != null)
        assertTrue(regions.getComingUpData(url("/toronto/radio/comingup.json")).data()!!.isNotEmpty())

        val links = WebLinksRepositoryImpl(graph.masterApi)
        assertEquals(1001L, links.getDeepLinkData(url("/toronto/2024/05/14/harbourfront-ferry-schedule-expands/")).data().cmsId)
        assertEquals(1010L, links.getDeepLinkData(url("/video/2024/05/14/morning-traffic-update/")).data().cmsId)
    }

    @Test
    fun episodesArePagedUntilAnEmptyPage() = runBlocking {
        val source = EpisodesPagingSource(graph.api, url("/podcasts/morning-brief/episodes.json"))
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page<Int, Episode>
        assertTrue(first.data.isNotEmpty())
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 10, false)) as PagingSource.LoadResult.Page<Int, Episode>
        assertTrue(next.data.isNotEmpty() && next.data != first.data)
        val end = source.load(PagingSource.LoadParams.Append(99, 10, false)) as PagingSource.LoadResult.Page<Int, Episode>
        assertEquals(null, end.nextKey)
    }

    @Test
    fun aFeedThatFailsGivesAnError() = runBlocking {
        assertTrue(TopStoriesRepositoryImpl(graph.api, menus).getNewsRemoteData(url("/nowhere.json")) is Result.Error)
        assertTrue(RegionRepositoryImpl(graph.masterApi, graph.database.getRegionDao(), menus, graph.store)
            .getOnAirData("http://127.0.0.1:1/onair.json") is Result.Error)
    }
}
