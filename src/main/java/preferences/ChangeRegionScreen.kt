package preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.menu.ContentState
import app.menu.ErrorState
import app.menu.LoadingState
import app.menu.RegionCallbackLambda
import app.menu.RegionSettingsViewModel
import app.ui.SettingDivider
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.Region

/**
 * The region picker of the settings: every region, the selected one marked, a divider between
 * rows. A tap changes the region (RegionSettingsViewModel.updateRegion); while the change runs a
 * progress indicator shows, a failure shows its message, and once the region master is loaded and
 * navigation switched region, [onBack] leaves the screen. With no [viewModel] given, the screen's
 * own (the fragment's) is used.
 */
@Composable
fun ChangeRegionScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RegionSettingsViewModel? = null,
) {
    val regionViewModel = viewModel ?: viewModel<RegionSettingsViewModel>()
    val regions by regionViewModel.regionRepository.getAllLocalRegions().collectAsState(emptyList())
    val state by regionViewModel.stateFlow.collectAsState()
    LaunchedEffect(state) {
        if (state == ContentState) onBack()
    }
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState()).then(modifier),
    ) {
        when (val uiState = state) {
            LoadingState -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
            is ErrorState -> Text(
                uiState.errorMessage ?: stringResource(R.string.settings_change_region_error),
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colors.error,
            )
            else -> {}
        }
        regions.forEachIndexed { index, region ->
            RegionRow(region, RegionCallbackLambda({ regionViewModel.updateRegion(it as Region) }, region, 0))
            // Dividers go only between regions.
            if (index < regions.size - 1) SettingDivider()
        }
    }
}

/**
 * One region: its name, and a radio button that is on for the selected region.
 */
@Composable
private fun RegionRow(region: Region, onSelect: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(region.regionName, modifier = Modifier.weight(1f), color = MaterialTheme.colors.onBackground)
        RadioButton(selected = region.isRegionSelected, onClick = onSelect)
    }
}
