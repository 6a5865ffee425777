/*
 * Declares weather data access: a one-shot suspend fetch by URL wrapped in Result, and an
 * observable menu Flow.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.weather

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

interface WeatherRepository {
    suspend fun getWeatherInfo(url: String): Result<Weather?>
    /**
     * Overrides inherit this default menu id.
     */
    fun getWeatherMenu(menuId: String = MenuType.WEATHER.menuId): Flow<Menu?>
}
