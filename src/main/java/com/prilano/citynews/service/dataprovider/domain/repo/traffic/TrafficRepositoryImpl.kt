/*
 * Loads the traffic feed over CityNewsAPIService and reads the traffic menu from RegionMenuDAO.
 * getTrafficData wraps the response the same way as the top-stories fetches. It returns Success
 * only when the raw response is successful and the body is non-null, and Error otherwise.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.traffic

import com.prilano.citynews.service.dataprovider.utils.logDebug
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import kotlinx.coroutines.flow.Flow

class TrafficRepositoryImpl(
    private val service: CityNewsAPIService,
    private val regionMenuDAO: RegionMenuDAO
) : TrafficRepository {

    override suspend fun getTrafficData(url: String): Result<TrafficFeed> {
        return try {
            val response = service.getTrafficFeed(url)
            val body = response.body()
            val errorBody = response.errorBody()
            // isSuccessful on the raw response means an HTTP code from 200 to 299; a 204 with no
            // body still fails the body check and returns Error.
            if (response.raw().isSuccessful && body != null) {
                Result.Success(body)
            } else {
                logDebug { "$errorBody" }
                Result.Error(Throwable(errorBody.toString()))
            }
        } catch (e: Throwable) {
            // Exceptions from the network or from conversion are logged by message and returned as
            // Error with the original exception, so callers can inspect its type.
            logDebug { e.message }
            Result.Error(e)
        }
    }

    /**
     * Returns the DAO's Flow directly, without caching or mapping.
     */
    override fun getTrafficMenu(menuId: String): Flow<Menu?> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }

}
