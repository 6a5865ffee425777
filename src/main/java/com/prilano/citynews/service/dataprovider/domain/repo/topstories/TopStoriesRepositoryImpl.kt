package com.prilano.citynews.service.dataprovider.domain.repo.topstories

import M9.n_2
import array.cache.a_2
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.domain.model.topstories.News
import com.prilano.citynews.service.dataprovider.utils.Result
import n9.f_2

class TopStoriesRepositoryImpl(
    private val cityNewsAPIService: CityNewsAPIService,
    private val regionMenuDAO: RegionMenuDAO
) : TopStoriesRepository {

    /**
     * Any thrown Throwable is caught and returned as Result.Error, so callers only branch on the
     * Result.
     */
    override suspend fun getBreakingNews(url: String): Result<BreakingNews> {
        return try {
            val response = cityNewsAPIService.getBreakingNews(url)
            val body = response.b
            val errorBody = response.c
            // Success needs both the check on response.a and a non-null body; an empty body counts
            // as failure.
            if (response.a.f() && body != null) {
                Result.Success(body)
            } else {
                // Both failure paths make these two calls in this order before returning the
                // error.
                a_2.a.y()
                n_2.r()
                // The message is errorBody.toString(), so a null response.c gives the text "null".
                Result.Error(Throwable(errorBody.toString()))
            }
        } catch (e: Throwable) {
            a_2.a.y()
            n_2.r()
            Result.Error(e)
        }
    }

    /**
     * Same flow as getBreakingNews; only the API call and body type differ.
     */
    override suspend fun getNewsRemoteData(filePath: String): Result<News> {
        return try {
            val response = cityNewsAPIService.getNews(filePath)
            val body = response.b
            val errorBody = response.c
            if (response.a.f() && body != null) {
                Result.Success(body)
            } else {
                a_2.a.y()
                n_2.r()
                Result.Error(Throwable(errorBody.toString()))
            }
        } catch (e: Throwable) {
            a_2.a.y()
            n_2.r()
            Result.Error(e)
        }
    }

    override fun getPromoFeedsMenu(menuId: String): f_2<Any> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }

    override fun getTopStoriesMenu(menuId: String): f_2<Any> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }

}
