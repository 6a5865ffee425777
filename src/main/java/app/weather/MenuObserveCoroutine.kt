/*
 * Shows Loading, then feeds every weather menu emission into MenuCollector, which replaces that
 * state.
 */
package app.weather

import kotlinx.coroutines.CoroutineScope

class MenuObserveCoroutine(private val viewModel: WeatherViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        this.viewModel.weatherState.value = Loading
        this.viewModel.weatherRepository.getWeatherMenu().collect(MenuCollector(this.viewModel, scope))
    }
}
