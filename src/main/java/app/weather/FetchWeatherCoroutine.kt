/*
 * Loads weather info through the view model's repository from the show URL of one sub-menu item,
 * and returns the repository's result.
 */
package app.weather

import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import kotlinx.coroutines.CoroutineScope

class FetchWeatherCoroutine(private val viewModel: WeatherViewModel, private val subMenuItem: SubMenuItem) {
    public suspend operator fun invoke(scope: CoroutineScope) =
        this.viewModel.weatherRepository.getWeatherInfo(this.subMenuItem.menuNavigationShowUrl)
}
