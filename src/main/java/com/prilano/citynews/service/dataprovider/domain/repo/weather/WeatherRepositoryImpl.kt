/*
 * Implements WeatherRepository: weather info comes from the network service, and the menu Flow
 * comes unchanged from the region menu DAO. getWeatherInfo turns a successful response that has a
 * body into Success. Any other response becomes an Error carrying the string form of the error
 * body. A thrown exception becomes a logged Error, so callers never see it raised.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.weather

import com.prilano.citynews.service.dataprovider.utils.logDebug
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

class WeatherRepositoryImpl(private val service: CityNewsAPIService, private val regionMenuDAO: RegionMenuDAO) :
    WeatherRepository {

    override suspend fun getWeatherInfo(url: String): Result<Weather?> {
        return try {
            val response = service.getWeather(url)

            val rs = response.body()
            val error = response.errorBody()

            // Both conditions are required, so Success never holds a null Weather.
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

    override fun getWeatherMenu(menuId: String): Flow<Menu?> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }
}
