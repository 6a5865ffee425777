/*
 * Turns a checkbox's Boolean into an alert-setting change: kind 0 drives breaking alerts, kind 1
 * weather alerts and any other value traffic alerts. Each branch sets isAlertsEnabled to true,
 * records the choice on the view model, then launches the matching saver in viewModelScope, so the
 * save runs in a coroutine after invoke returns.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Dispatcher for boolean setting toggle lambdas. */
class BooleanSettingLambda(
    private val viewModel: AlertsViewModel,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        when (kind) {
            0 -> {
                viewModel.isAlertsEnabled = true
                viewModel.breakingSelected = booleanValue
                viewModel.viewModelScope.launch(block = BreakingAlertsSaver(viewModel, booleanValue))
            }
            1 -> {
                viewModel.isAlertsEnabled = true
                viewModel.weatherSelected = booleanValue
                viewModel.viewModelScope.launch(block = WeatherAlertsSaver(viewModel, booleanValue))
            }
            else -> {
                viewModel.isAlertsEnabled = true
                viewModel.trafficSelected = booleanValue
                viewModel.viewModelScope.launch(block = TrafficAlertsSaver(viewModel, booleanValue))
            }
        }
    }
}
