/*
 * Implements VideoRepository using the network service for the feed and schedule, and the region
 * menu DAO for the menu. Both fetches follow one pattern. They call the service and return Success
 * only when the response is successful and has a body. Otherwise they return an Error built from
 * the string form of the error body. Any thrown exception is logged and returned as an Error
 * instead of being propagated. The menu Flow is passed straight through from the DAO.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.video

import com.prilano.citynews.service.dataprovider.utils.logDebug
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.video.VideosFeedResponse
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.LiveStreamSchedule
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

class VideoRepositoryImpl(private val service: CityNewsAPIService, private val regionMenuDAO: RegionMenuDAO) :
    VideoRepository {

    override suspend fun getLiveStreamSchedule(url: String): Result<LiveStreamSchedule?> {
        return try {

            val response = service.getLiveStreamSchedule(url)

            val rs = response.body()
            val error = response.errorBody()

            // A successful status with an empty body still becomes an Error, so Success never
            // holds null despite the nullable return type.
            if (response.isSuccessful && rs != null) {
                Result.Success(rs)
            } else {
                logDebug { "$error" }
                Result.Error(Throwable("$error"))
            }

        } catch (throwable: Throwable) {
            logDebug { throwable.message }
            Result.Error(throwable)
        }

    }

    override suspend fun getVideoFeed(url: String): Result<VideosFeedResponse?> {
        return try {
            val response = service.getVideosFeed(url)

            val rs = response.body()
            val error = response.errorBody()

            if (response.isSuccessful && rs != null) {
                Result.Success(rs)
            } else {
                logDebug { "$error" }
                Result.Error(Throwable("$error"))
            }

        } catch (throwable: Throwable) {
            logDebug { throwable.message }
            Result.Error(throwable)
        }
    }

    override fun getVideoMenu(menuId: String): Flow<Menu?> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }
}
