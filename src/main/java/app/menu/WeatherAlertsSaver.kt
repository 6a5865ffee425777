/*
 * Coroutine body that writes newValue under the weather alerts key through the view model's data
 * store, ignoring the scope.
 */
package app.menu

import com.prilano.citynews.service.dataprovider.domain.datastore.keyWeatherAlerts
import kotlinx.coroutines.CoroutineScope

class WeatherAlertsSaver(
    val viewModel: AlertsViewModel,
    val newValue: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataStore.putData(keyWeatherAlerts, newValue)
    }
}
