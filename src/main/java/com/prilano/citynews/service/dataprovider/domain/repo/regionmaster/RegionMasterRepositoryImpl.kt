/*
 * Fetches the region master feed over HTTP and turns the response into a Result instead of
 * throwing on a failed request. The default fetch first reads the base URL from the region DAO. On
 * success it replaces the cached region menu and podcast tables and stores the breaking news URL
 * property in the app data store. The per-region fetch builds its host from the region name and
 * caches nothing. Both return Result.Error for a non-success or empty-body response and for any
 * thrown error.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.regionmaster

import com.prilano.citynews.service.dataprovider.utils.logDebug
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.breakingNewsKey
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.RegionMasterFeed
import com.prilano.citynews.service.dataprovider.utils.Result

class RegionMasterRepositoryImpl(
    private val cityNewsAPIService: CityNewsAPIService,
    private val regionMenuDAO: RegionMenuDAO,
    private val regionDAO: RegionDAO,
    private val podcastDAO: PodcastDAO,
    private val appDataStore: AppDataStore,
) : RegionMasterRepository {

    override suspend fun getRegionMasterRemoteData(): Result<RegionMasterFeed> {

        // A failure in the base URL lookup or in the request is caught here, but the cache writes
        // below run outside this try and can still throw.
        val result: Result<RegionMasterFeed> = try {
            val baseUrl = regionDAO.getBaseUrl()
            val response =
                cityNewsAPIService.getRegionMasterFeedData("$baseUrl/masterfeed.json")

            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body()!!)
            } else {
                logDebug { "${response.errorBody()}" }
                // The message comes from the error body's toString, so it may be the text "null"
                // when there is no error body.
                Result.Error(Throwable(response.errorBody().toString()))
            }

        } catch (throwable: Throwable) {
            logDebug { throwable.message }
            Result.Error(
                throwable
            )
        }

        if (result is Result.Success) {
            result.data.menu?.let {
                // Old rows are cleared before inserting so regions missing from the new feed don't
                // linger; a null menu leaves the cached rows as they are.
                regionMenuDAO.nukeRegionMenu()
                regionMenuDAO.insertRegionsMenu(it)
            }

            result.data.podcasts?.let { podcastList ->
                podcastDAO.clearPodcast()
                podcastDAO.insertPodcast(podcastList)
            }

            // Only the first property with this name is saved, and only when its value is
            // non-null.
            result.data.properties?.find { it.name == "breaking_news_url" }?.let {
                it.value?.let { value -> appDataStore.putData(breakingNewsKey, value) }
            }
        }

        return result
    }

    override suspend fun getRegionMasterRemoteDataGivenRegion(region: String): Result<RegionMasterFeed> {

        // The region string is used in the host exactly as passed.
        val baseUrl = "https://$region.citynews.ca"

        return try {

            val response =
                cityNewsAPIService.getRegionMasterFeedData("$baseUrl/masterfeed.json")

            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body()!!)
            } else {
                logDebug { "${response.errorBody()}" }
                Result.Error(Throwable(response.errorBody().toString()))
            }

        } catch (throwable: Throwable) {
            logDebug { throwable.message }
            Result.Error(
                throwable
            )
        }
    }
}
