package com.prilano.citynews.service

import com.prilano.citynews.DataGraph
import com.prilano.citynews.DataGraph.Companion.url
import com.prilano.citynews.service.dataprovider.domain.datastore.breakingNewsKey
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRegionChanged
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepositoryImpl
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.model.Region
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegionDataTest {
    @get:Rule val graph = DataGraph(RuntimeEnvironment.getApplication())
    private val db = graph.database
    private val regions = RegionRepositoryImpl(graph.masterApi, db.getRegionDao(), db.getRegionMenuDao(), graph.store)
    private val regionMaster = RegionMasterRepositoryImpl(
        graph.api, db.getRegionMenuDao(), db.getRegionDao(), db.getPodcastDao(), graph.store
    )

    @Test
    fun masterFeedStoresRegionsAndPropertiesAndKeepsTheSelectedRegion() = runBlocking {
        assertTrue(regions.getMasterFeedRemoteData(false) is Result.Success)
        assertEquals(listOf("Calgary", "Toronto", "Vancouver"), regions.getAllLocalRegions().first().map { it.regionName }.sorted())
        assertEquals("1234567890001", db.getRegionDao().getValueByPropertyName("brightcove_account_id"))

        regions.updateSelectedRegion("Vancouver")
        assertEquals(true, graph.store.getData(keyRegionChanged, false).first())
        regions.getMasterFeedRemoteData(false)
        assertEquals("Vancouver", regions.getSelectedRegion().first()?.regionName)
        regions.updateSelectedRegion("Calgary")
        assertEquals(listOf("Calgary"), regions.getAllLocalRegions().first().filter { it.isRegionSelected }.map { it.regionName })
    }

    @Test
    fun aRefreshCancelledOnceTheRegionRowsAreWrittenStillReselectsTheRegion() = runBlocking {
        regions.getMasterFeedRemoteData(false)
        regions.updateSelectedRegion("Toronto")
        lateinit var refresh: Job
        val cutDao = object : RegionDAO by db.getRegionDao() {
            override suspend fun insertRegions(regionList: List<Region>) {
                db.getRegionDao().insertRegions(regionList)
                refresh.cancel()
            }
        }
        val cut = RegionRepositoryImpl(graph.masterApi, cutDao, db.getRegionMenuDao(), graph.store)
        refresh = launch { cut.getMasterFeedRemoteData(false) }
        refresh.join()
        assertTrue(refresh.isCancelled)
        assertEquals("Toronto", regions.getSelectedRegion().first()?.regionName)
    }

    @Test
    fun regionMasterFeedReplacesMenusAndPodcastsAndStoresTheBreakingNewsUrl() = runBlocking {
        regions.getMasterFeedRemoteData(false)
        regions.updateSelectedRegion("Toronto")
        assertTrue(regionMaster.getRegionMasterRemoteData() is Result.Success)
        val traffic = db.getRegionMenuDao().getMenuByMenuId("400").first()
        assertEquals(url("/toronto/traffic.json"), traffic!!.subMenuItems!!.single().menuNavigationShowUrl)
        assertEquals(listOf("morning-brief"), db.getPodcastDao().getPodcasts().first().map { it.name })
        assertEquals(url("/toronto/breaking.json"), graph.store.getData(breakingNewsKey, "").first())

        regions.updateSelectedRegion("Vancouver")
        regionMaster.getRegionMasterRemoteData()
        assertEquals(url("/vancouver/traffic.json"),
            db.getRegionMenuDao().getMenuByMenuId("400").first()!!.subMenuItems!!.single().menuNavigationShowUrl)
        assertTrue(db.getPodcastDao().getPodcasts().first().none { it.name == "morning-brief" })
    }
}
