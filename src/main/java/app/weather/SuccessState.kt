/*
 * Weather UI state for a successful load, holding the Weather shown.
 */
package app.weather

import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather

data class SuccessState(val item: Weather) : WeatherUiState {
    override fun toString(): String = "Success(item=$item)"
}
