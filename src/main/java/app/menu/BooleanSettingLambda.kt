package app.menu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Dispatcher for boolean setting toggle lambdas. */
class BooleanSettingLambda(
    private val viewModel: AlertsViewModel,
    private val kind: Int,
) : (Boolean) -> Unit {
    /**
     * Kind 0 sets breaking alerts, kind 1 sets weather alerts, and any other kind sets traffic
     * alerts.
     */
    override fun invoke(booleanValue: Boolean) {
        when (kind) {
            0 -> {
                // This flag is set synchronously, before the launched save runs.
                viewModel.alertsEnabled = true
                viewModel.viewModelScope.launch { viewModel.setBreakingAlerts(booleanValue) }
            }
            1 -> {
                viewModel.alertsEnabled = true
                viewModel.viewModelScope.launch { viewModel.setWeatherAlerts(booleanValue) }
            }
            else -> {
                viewModel.alertsEnabled = true
                viewModel.viewModelScope.launch { viewModel.setTrafficAlerts(booleanValue) }
            }
        }
    }
}
