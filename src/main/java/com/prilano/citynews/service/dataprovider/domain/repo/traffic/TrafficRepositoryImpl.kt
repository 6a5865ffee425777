package com.prilano.citynews.service.dataprovider.domain.repo.traffic

import M9.n_2
import array.cache.a_2
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.service.dataprovider.utils.Result
import n9.f_2

class TrafficRepositoryImpl(
    private val service: CityNewsAPIService,
    private val regionMenuDAO: RegionMenuDAO
) : TrafficRepository {

    /**
     * Never throws: exceptions and failed responses both end as Result.Error.
     */
    override suspend fun getTrafficData(url: String): Result<TrafficFeed> {
        return try {
            val response = service.getTrafficFeed(url)
            val body = response.b
            val errorBody = response.c
            // A response that passes the check on response.a but has no body is still an error.
            if (response.a.f() && body != null) {
                Result.Success(body)
            } else {
                // Same two calls, in the same order, as the catch branch below.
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

    override fun getTrafficMenu(menuId: String): f_2<Any> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }

}
