/*
 * Performs a region change in a fixed order. It stores false under the radio bar close key, shows
 * LoadingState and saves the region name as selected. It then fetches the region master data and
 * ends in ErrorState, or calls changeRegion on the navigation manager and ends in ContentState.
 */
package app.menu

import com.prilano.citynews.feature.navigation.CityNewsNavigationManager
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.update

/** Selects the region, reloads the region master data and updates the UI state. */
class UpdateRegionLambda(
    private val viewModel: RegionSettingsViewModel,
    private val region: Region,
) {
    suspend operator fun invoke() {
        viewModel.appDataStore.putData(keyRadioBarCloseButton, false)
        viewModel.state.update { LoadingState }
        viewModel.regionRepository.updateSelectedRegion(region.regionName)
        when (val result = viewModel.regionMasterRepository.getRegionMasterRemoteData()) {
            is Result.Error -> {
                // The message is null when the exception or its message is null.
                viewModel.state.value = ErrorState(errorMessage = result.exception?.message)
            }
            is Result.Success -> {
                (viewModel.navigationManager as CityNewsNavigationManager).changeRegion()
                viewModel.state.update { ContentState }
            }
        }
    }
}
