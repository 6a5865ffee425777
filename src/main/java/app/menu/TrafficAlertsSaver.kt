/*
 * Coroutine body that writes newValue under the traffic alerts key through the view model's data
 * store, ignoring the scope.
 */
package app.menu

import com.prilano.citynews.service.dataprovider.domain.datastore.keyTrafficAlerts
import kotlinx.coroutines.CoroutineScope

class TrafficAlertsSaver(
    val viewModel: AlertsViewModel,
    val newValue: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataStore.putData(keyTrafficAlerts, newValue)
    }
}
