package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer
import com.prilano.citynews.service.dataprovider.domain.datastore.themeKey
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepository
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.settings.SettingsRepositoryImpl
import consent.FlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import theme.ThemeDefaults

class SettingsViewModel(
    regionRepository: RegionRepositoryImpl,
    val settingsRepository: SettingsRepositoryImpl,
    val appDataStore: AppDataStore,
    val cityNewsAnalyticsManager: CityNewsAnalyticsManager
) : ViewModel() {
    val regionRepository: RegionRepository = regionRepository
    val stickyRadioPlayer: Flow<Boolean> =
        appDataStore.getData(keyStickyRadioPlayer, true)
    /**
     * With no stored theme, SYSTEM's name is used.
     */
    val themeFlow = FlowMapper(appDataStore.getData(themeKey, ThemeDefaults.SYSTEM.name), 2)
    lateinit var selectedRegion: Flow<Region>
    lateinit var settingsMenu: Flow<List<Any>>

    init {
        // Assigned before the launch below, because that collection reads it.
        selectedRegion = FlowMapper(regionRepository.getSelectedRegion(), 9)
        settingsMenu = settingsRepository.getSettingsMenu()

        // Runs for the life of viewModelScope, so one page view is sent per region emission until
        // the view model is cleared.
        viewModelScope.launch {
            selectedRegion.collect(RegionAnalyticsCollector(this@SettingsViewModel))
        }
    }
}
