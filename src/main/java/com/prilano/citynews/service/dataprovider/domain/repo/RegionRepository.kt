package com.prilano.citynews.service.dataprovider.domain.repo

import com.prilano.citynews.service.dataprovider.domain.model.MasterFeed
import com.prilano.citynews.service.dataprovider.domain.model.RadioOnAir
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

/**
 * Repository for managing data related to [Region] and [MasterFeed].
 */
interface RegionRepository {

    /**
     * Retrieves the region feed data from the remote source.
     *
     * @param isDebug Boolean indicating if the debug URL should be used.
     * @return [Result] containing [MasterFeed] data.
     */
    suspend fun getMasterFeedRemoteData(isDebug: Boolean): Result<MasterFeed>

    /**
     * Fetches what is currently on air from the given url. The result type allows a successful
     * result with null data.
     */
    suspend fun getOnAirData(url: String): Result<RadioOnAir?>

    /**
     * Fetches the upcoming list from the given url. A successful result may carry null data as
     * well as an empty list.
     */
    suspend fun getComingUpData(url: String): Result<List<RadioOnAir>?>

    /**
     * Updates the region information in the local data source.
     *
     * @param region The [Region] object to update.
     */
    suspend fun updateRegion(region: Region)

    /**
     * Retrieves all regions stored in the local data source.
     *
     * @return [Flow] containing a list of [Region] objects.
     */
    fun getAllLocalRegions(): Flow<List<Region>>

    /**
     * Get the selected region data as a flow.
     */
    fun getSelectedRegion(): Flow<Region?>

    /**
     * Unselect all regions and select region with [regionName].
     *
     * @return Int number of rows updated for selecting [regionName].
     */
    suspend fun updateSelectedRegion(regionName: String): Int

    /**
     * Delete all regions from the local data source.
     */
    suspend fun deleteAllRegions()

    /**
     * Retrieves the audio menu from the local data source.
     *
     * @param menuId The ID of the audio menu.
     * @return Flow containing the matching [Menu].
     */
    fun getAudioMenu(menuId: String = MenuType.AUDIO.menuId): Flow<Menu?>
}
