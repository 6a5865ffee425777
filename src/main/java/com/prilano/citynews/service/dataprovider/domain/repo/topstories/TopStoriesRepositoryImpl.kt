/*
 * Fetches breaking news and news files through CityNewsAPIService and reads the promo-feed and
 * top-stories menus from RegionMenuDAO. Each fetch becomes a Result. Success carries the parsed
 * body. Error carries either a Throwable built from the error body or the exception thrown during
 * the call. The menu methods return the DAO Flow unchanged, so what it emits, including null, is
 * decided by the DAO.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.topstories

import com.prilano.citynews.service.dataprovider.utils.logDebug
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.domain.model.topstories.News
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import kotlinx.coroutines.flow.Flow

class TopStoriesRepositoryImpl(
    private val cityNewsAPIService: CityNewsAPIService,
    private val regionMenuDAO: RegionMenuDAO
) : TopStoriesRepository {

    /**
     * url goes to the service as given; a 404, for example, yields an Error whose message is the
     * error body's string form.
     */
    override suspend fun getBreakingNews(url: String): Result<BreakingNews> {
        return try {
            // Any Throwable raised by the request or by reading the response is caught below and
            // returned as Result.Error holding that same exception.
            val response = cityNewsAPIService.getBreakingNews(url)
            val body = response.body()
            val errorBody = response.errorBody()
            // Success needs both the check on response.raw().isSuccessful and a non-null body; an empty body counts
            // as failure.
            if (response.raw().isSuccessful && body != null) {
                Result.Success(body)
            } else {
                // Both failure paths log at debug level before returning the
                // error.
                logDebug { "$errorBody" }
                // The message is errorBody.toString(), so a null errorBody() gives the text "null".
                Result.Error(Throwable(errorBody.toString()))
            }
        } catch (e: Throwable) {
            logDebug { e.message }
            Result.Error(e)
        }
    }

    /**
     * Works the same way as getBreakingNews, but sends filePath to getNews; the success and
     * failure rules are identical.
     */
    override suspend fun getNewsRemoteData(filePath: String): Result<News> {
        return try {
            val response = cityNewsAPIService.getNews(filePath)
            val body = response.body()
            val errorBody = response.errorBody()
            if (response.raw().isSuccessful && body != null) {
                Result.Success(body)
            } else {
                logDebug { "$errorBody" }
                Result.Error(Throwable(errorBody.toString()))
            }
        } catch (e: Throwable) {
            logDebug { e.message }
            Result.Error(e)
        }
    }

    /**
     * Both menu getters run the same DAO query and differ only in the default menuId supplied by
     * the interface.
     */
    override fun getPromoFeedsMenu(menuId: String): Flow<Menu?> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }

    override fun getTopStoriesMenu(menuId: String): Flow<Menu?> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }

}
