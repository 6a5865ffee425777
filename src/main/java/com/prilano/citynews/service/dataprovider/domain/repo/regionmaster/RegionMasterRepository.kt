/*
 * Defines suspend calls that fetch the region master feed, either from the stored base URL or for
 * a given region, each returning a Result.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.regionmaster

import com.prilano.citynews.service.dataprovider.domain.model.RegionMasterFeed
import com.prilano.citynews.service.dataprovider.utils.Result

interface RegionMasterRepository {

    suspend fun getRegionMasterRemoteData(): Result<RegionMasterFeed>

    suspend fun getRegionMasterRemoteDataGivenRegion(region: String) : Result<RegionMasterFeed>
}
