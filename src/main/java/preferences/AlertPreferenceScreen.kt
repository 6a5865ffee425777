package preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.AlertPreferencesViewModel
import app.ui.SettingSwitchRow
import com.prilano.citynews.R

/**
 * The last first-run screen: breaking news, weather and traffic alerts, one toggle each, saved as
 * they change; Continue marks the first run done and opens Top Stories. With no [viewModel] given,
 * the screen's own (the fragment's) is used.
 */
@Composable
fun AlertPreferenceScreen(viewModel: AlertPreferencesViewModel? = null) {
    val alertsViewModel = viewModel ?: viewModel<AlertPreferencesViewModel>()
    val breaking by alertsViewModel.breakingAlerts.collectAsState(true)
    val weather by alertsViewModel.weatherAlerts.collectAsState(false)
    val traffic by alertsViewModel.trafficAlerts.collectAsState(false)
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background).padding(vertical = 24.dp)) {
        Text(stringResource(R.string.alert_preferences_title), Modifier.padding(horizontal = 16.dp), fontSize = 24.sp,
            fontWeight = FontWeight.Bold, color = MaterialTheme.colors.onBackground)
        Text(stringResource(R.string.alert_preferences_subtitle), Modifier.padding(16.dp), color = MaterialTheme.colors.onBackground)
        // The rows of the alert settings: breaking news, weather, traffic.
        SettingSwitchRow(stringResource(R.string.alerts_breaking_news), breaking) { alertsViewModel.saveBreakingAlerts(it) }
        Divider()
        SettingSwitchRow(stringResource(R.string.alerts_weather), weather) { alertsViewModel.saveWeatherAlerts(it) }
        Divider()
        SettingSwitchRow(stringResource(R.string.alerts_traffic), traffic) { alertsViewModel.saveTrafficAlerts(it) }
        Spacer(Modifier.weight(1f))
        Button(onClick = { alertsViewModel.firstRunSetup() }, Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Text(stringResource(R.string.welcome_continue))
        }
        Spacer(Modifier.height(8.dp))
    }
}
