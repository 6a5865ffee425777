/*
 * Serves the "More" section. Both feeds are fetched from CityNewsAPIService through the same try
 * and status-check pattern, which turns any outcome into a Result. The menu is passed through from
 * RegionMenuDAO as its Flow.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.more

import com.prilano.citynews.service.dataprovider.utils.logDebug
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestInfo
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPrices
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

class MoreRepositoryImpl(
    private val service: CityNewsAPIService,
    private val regionMenuDao: RegionMenuDAO
) : MoreRepository {

    /**
     * This returns Success only for a 2xx status with a non-null body. For example, a 500 reply
     * logs its error body and yields Result.Error. The contest data is fetched through the
     * service's getContestPriceFeed call.
     */
    override suspend fun getContestFeed(url: String): Result<ContestInfo> {
        return try {
            val response = service.getContestPriceFeed(url)
            val result = response.body()
            val error = response.errorBody()
            if (response.raw().isSuccessful && result != null) {
                Result.Success(result)
            } else {
                logDebug { "$error" }
                Result.Error(Throwable(error.toString()))
            }
        } catch (throwable: Throwable) {
            // A network or parsing exception is logged and returned as Result.Error, so the
            // coroutine that calls this keeps running.
            logDebug { throwable.message }
            Result.Error(throwable)
        }
    }

    /**
     * This follows the same rules as the contest feed: the body must be non-null and the status
     * must be 2xx, or else Result.Error is returned.
     */
    override suspend fun getGasPriceFeed(url: String): Result<GasPrices> {
        return try {
            val response = service.getGasPriceFeed(url)
            val result = response.body()
            val error = response.errorBody()
            if (response.raw().isSuccessful && result != null) {
                Result.Success(result)
            } else {
                logDebug { "$error" }
                Result.Error(Throwable(error.toString()))
            }
        } catch (throwable: Throwable) {
            logDebug { throwable.message }
            Result.Error(throwable)
        }
    }

    /**
     * The menu comes from the local DAO only, so this makes no network call and its Flow emits
     * again whenever the stored menu changes.
     */
    override fun getMoreMenu(menuId: String): Flow<Menu?> {
        return regionMenuDao.getMenuByMenuId(menuId)
    }

}
