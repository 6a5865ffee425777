/*
 * Builds the audio widget's configuration screen. It wraps a region list in the app theme and
 * reads the regions from the local region store. A tapped region is handed back to configuration.
 */
package app.newsfeed.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.components.RegionSelectionList
import app.theme.AppTheme
import com.prilano.citynews.widgets.AudioConfiguration
import util.isValidUrl

@Composable
fun AudioWidgetScaffold(configuration: AudioConfiguration) {
    AppTheme(false) { AudioWidgetContent(configuration = configuration) }
}

@Composable
fun AudioWidgetContent(configuration: AudioConfiguration) {
    // configuration serves as the ViewModelStoreOwner, so the view model lives in its store.
    val context = configuration
    // The provider returns the same RegionSettingsViewModel instance from that store on each
    // recomposition.
    val viewModel = androidx.lifecycle.ViewModelProvider(
        context.viewModelStore,
        context.defaultViewModelProviderFactory,
        context.defaultViewModelCreationExtras
    )[app.menu.RegionSettingsViewModel::class.java]
    // Only regions with an audio page (regionAudio, a URL) are offered; the list starts empty
    // until the first emission.
    val regions = viewModel.regionRepository.getAllLocalRegions()
        .collectAsState(initial = emptyList()).value?.filter { it.regionAudio.isValidUrl() }

    // Each tap calls onRegionSelected with the chosen region.
    RegionSelectionList(regions, true) { region ->
        configuration.onRegionSelected(region)
    }
}
