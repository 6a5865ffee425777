/*
 * Backs the region settings screen. It exposes a nullable RegionUiState, which stays null until
 * the first update, and hands region changes to UpdateRegionLambda. Init also sends a settings
 * page-view analytics event, tagged with the region name, each time the repository reports a
 * non-null selected region.
 */
package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.feature.navigation.NavigationManager
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepository
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class RegionSettingsViewModel(
    regionRepository: RegionRepositoryImpl,
    val regionMasterRepository: RegionMasterRepository,
    val navigationManager: NavigationManager,
    cityNewsAnalyticsManager: CityNewsAnalyticsManager,
    val appDataStore: AppDataStore
) : ViewModel() {
    val regionRepository: RegionRepository = regionRepository
    /**
     * Mutable and public because UpdateRegionLambda writes it directly. Readers go through
     * stateFlow.
     */
    val state = MutableStateFlow<RegionUiState?>(null)
    val stateFlow = state.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels an unfinished event block if a newer region arrives first.
            regionRepository.getSelectedRegion().filterNotNull().collectLatest {
                val pageName = Utils.ScreenName.SETTING_CHANGE_REGION
                val pageInfo =  PageInfo(
                    it.regionName,
                    pageName,
                    Utils.ScreenName.SETTING,
                    pageName
                )
                cityNewsAnalyticsManager.sendPageViewEvent(pageInfo)
            }
        }
    }

    /**
     * Makes [region] the selected one; see UpdateRegionLambda for the states it goes through.
     */
    fun updateRegion(region: Region) {
        // Each call launches its own coroutine, so quick repeated calls can interleave their state
        // writes, and the last one to finish sets the final state.
        viewModelScope.launch { UpdateRegionLambda(this@RegionSettingsViewModel, region)() }
    }
}
