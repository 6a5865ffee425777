package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.SettingDivider
import app.ui.SettingSwitchRow
import com.prilano.citynews.R

/**
 * The notification settings: breaking news, weather and traffic alerts, one switch each, with a
 * divider between rows. A switch stores its value through BooleanSettingLambda (kinds 0, 1 and 2)
 * and marks the alerts as changed, so leaving the screen sends the alerts event. With no
 * [viewModel] given, the screen's own (the fragment's) is used.
 */
@Composable
fun NotificationsScreen(viewModel: AlertsViewModel? = null) {
    val alertsViewModel = viewModel ?: viewModel<AlertsViewModel>()
    val breaking by alertsViewModel.breakingAlertsFlow.collectAsState(null)
    val weather by alertsViewModel.weatherAlertsFlow.collectAsState(null)
    val traffic by alertsViewModel.trafficAlertsFlow.collectAsState(null)
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        SettingSwitchRow(stringResource(R.string.alerts_breaking_news), breaking as Boolean?, BooleanSettingLambda(alertsViewModel, 0))
        SettingDivider()
        SettingSwitchRow(stringResource(R.string.alerts_weather), weather as Boolean?, BooleanSettingLambda(alertsViewModel, 1))
        SettingDivider()
        SettingSwitchRow(stringResource(R.string.alerts_traffic), traffic as Boolean?, BooleanSettingLambda(alertsViewModel, 2))
    }
}
