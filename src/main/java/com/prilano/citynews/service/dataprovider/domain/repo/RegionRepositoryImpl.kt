/*
 * Fetches the master feed, on-air and coming-up data over HTTP and wraps each outcome in Result.
 * It passes local region and menu reads and writes straight through to the DAOs. A successful
 * master feed fetch also writes the feed's regions and settings locally, then reselects, by name,
 * the region that was selected before the fetch. A selection change sets the region-changed flag
 * in the data store before the DAO updates run.
 */
package com.prilano.citynews.service.dataprovider.domain.repo

import android.util.Log
import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRegionChanged
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.MasterFeed
import com.prilano.citynews.service.dataprovider.domain.model.RadioOnAir
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Implementation of [RegionRepository] to manage region-related data.
 *
 * @param apiService The API service for fetching remote data.
 * @param regionDao DAO for accessing region data in the local database.
 * @param dataStore Datastore to access Datastore preferences data.
 */
class RegionRepositoryImpl(
    private val apiService: MasterFeedAPIService,
    private val regionDao: RegionDAO,
    private val regionMenuDAO: RegionMenuDAO,
    private val dataStore: AppDataStore,
) : RegionRepository {

    override suspend fun getMasterFeedRemoteData(isDebug: Boolean): Result<MasterFeed> {
        val prodUrl = "https://www.news-site.example/"
        val stagingUrl = "https://staging-www.news-site.example/"
        // The debug flag only chooses between the staging and production bases; each ends with a
        // slash, so appending the file name gives the feed path.
        val url = if (isDebug) stagingUrl else prodUrl
        val masterFeedUrl = "${url}masterfeed.json"
        // This is read before the network call so its name can be reapplied after the inserts
        // below. If the fetch fails, nothing is written and this value goes unused.
        val selectedRegion = regionDao.getSelectedRegion().first()
        return try {
            val response = apiService.getMasterFeedData(masterFeedUrl)
            // A successful status with a null body still counts as an error, so Success never
            // carries null.
            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body()!!)
            } else {
                Log.e(
                    "TEST",
                    "getMasterFeedRemoteData: Error ${response.errorBody().toString()}",
                )
                Result.Error(Throwable(response.errorBody().toString()))
            }
        } catch (e: Throwable) {
            // Any throwable from the call becomes Result.Error, and the local writes below are
            // skipped.
            Log.e("TEST", "getMasterFeedRemoteData: Error ${e.message}")
            Result.Error(e)
        }.also { result ->
            // Once started, the writes and the reselection finish together even if the caller's
            // scope ends meanwhile, so a cancellation can't leave the new rows with none selected.
            if (result is Result.Success) withContext(NonCancellable) {
                // A missing region or settings list is skipped, and the other is still written.
                result.data.region?.let { regionDao.insertRegions(regionList = it) }
                result.data.settings?.let { regionDao.insertProperties(regionList = it) }
                // If no region was selected before the fetch, or it had no name, no reselection
                // happens.
                if (selectedRegion != null && selectedRegion.regionName != null) {
                    regionDao.updateSelectedRegionByName(selectedRegion.regionName)
                }
            }
        }
    }

    /**
     * This follows the master feed pattern without local writes; although the Result type allows
     * null, Success is only built from a non-null body.
     */
    override suspend fun getOnAirData(url: String): Result<RadioOnAir?> {
        return try {
            val response = apiService.getOnAirData(url)
            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body()!!)
            } else {
                Log.e(
                    "TEST",
                    "getOnAirData: Error ${response.errorBody().toString()}",
                )
                Result.Error(Throwable(response.errorBody().toString()))
            }
        } catch (e: Throwable) {
            Log.e("TEST", "getOnAirData: Error ${e.message}")
            Result.Error(e)
        }
    }

    override suspend fun getComingUpData(url: String): Result<List<RadioOnAir>?> {
        return try {
            val response = apiService.getComingUpData(url)
            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body()!!)
            } else {
                Log.e(
                    "TEST",
                    "getComingUpData: Error ${response.errorBody().toString()}",
                )
                Result.Error(Throwable(response.errorBody().toString()))
            }
        } catch (e: Throwable) {
            Log.e("TEST", "getComingUpData: Error ${e.message}")
            Result.Error(e)
        }
    }

    override suspend fun updateRegion(region: Region) {
        regionDao.upsertRegion(region = region)
    }

    override fun getAllLocalRegions(): Flow<List<Region>> {
        return regionDao.getAllRegions()
    }

    override fun getSelectedRegion(): Flow<Region?> {
        return regionDao.getSelectedRegion()
    }

    /**
     * The flag is set first, then all regions are unselected, then the named one is selected. A
     * returned 0 means no row had that name, after the unselect and the flag have already taken
     * effect.
     */
    override suspend fun updateSelectedRegion(regionName: String): Int {
        dataStore.putData(keyRegionChanged, true) // Mark selected region changed
        regionDao.unSelectRegion() // Unselect current selected region
        return regionDao.updateSelectedRegionByName(regionName)
    }

    override suspend fun deleteAllRegions() {
        regionDao.deleteAllRegions()
    }

    override fun getAudioMenu(menuId: String): Flow<Menu?> {
        return regionMenuDAO.getMenuByMenuId(menuItemId = menuId)
    }
}
