/*
 * Shows the region selection screen of the widget configuration activity. It collects all locally
 * stored regions from the repository of the activity-scoped RegionSettingsViewModel. The list
 * starts empty until the flow emits, and the chosen region is forwarded to
 * config.onRegionSelected.
 */
package app.newsfeed.ui

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.components.RegionSelectionList
import app.menu.RegionSettingsViewModel
import app.theme.AppTheme
import com.prilano.citynews.widgets.TopStoriesAppWidgetConfig

@Composable
internal fun WidgetConfigContent(
    config: TopStoriesAppWidgetConfig,

) {
    AppTheme(false) {
        val regionSettingsViewModel: RegionSettingsViewModel by config.viewModels()

        val regions = regionSettingsViewModel.regionRepository.getAllLocalRegions().collectAsState(initial = emptyList())

        RegionSelectionList(regions.value, false) { region -> config.onRegionSelected(region) }
    }
}
