/*
 * Turns each emitted menu into a weather UI state on the view model. A null menu, a menu without
 * the weather-conditions feed entry, or an Error result sets ErrorState, and a Success result sets
 * SuccessState with its Weather. The fetch starts with async in the collecting scope and is
 * awaited at once, so each emission suspends until its own fetch ends.
 */
package app.weather

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.utils.WeatherSubMenuType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

class MenuCollector(private val viewModel: WeatherViewModel, private val collector: CoroutineScope) : FlowCollector<Menu?> {
    suspend fun handleMenu(menu: Menu?) {
        if (menu == null) {
            this.viewModel.weatherState.value = ErrorState()
            return
        }
        val subMenuItems = menu.subMenuItems
        // The weather conditions feed entry of the menu holds the URL to load
        val subMenuItem = subMenuItems?.firstOrNull { menuItem ->
            menuItem.menuItemId == WeatherSubMenuType.WEATHER_CONDITIONS_FEED.menuId
        }
        // Null when no sub-menu item matched, or when the list itself is null, so the check below
        // reports an error.
        val deferredD = if (subMenuItem != null) {
            val weatherViewModel = this.viewModel
            collector.async { FetchWeatherCoroutine(weatherViewModel, subMenuItem)(this) }
        } else {
            null
        }
        if (deferredD == null) {
            this.viewModel.weatherState.value = ErrorState()
            return
        }
        val resultInvoke = deferredD.await()
        // A Result that is neither Error nor Success leaves the state as it was, such as Loading.
        if (resultInvoke is Result.Error) {
            this.viewModel.weatherState.value = ErrorState()
        } else if (resultInvoke is Result.Success) {
            // Data of any type other than Weather fails this cast.
            this.viewModel.weatherState.value = SuccessState(resultInvoke.data as Weather)
        }
    }

    override suspend fun emit(value: Menu?) {
        handleMenu(value)
    }
}
