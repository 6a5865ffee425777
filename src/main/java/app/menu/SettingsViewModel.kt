/*
 * Holds settings state for the menu screen: stored flags and theme read from AppDataStore, plus
 * the selected region and the settings menu from repositories. Helper classes in this package
 * reach in through its public fields to write settings and send analytics. On creation it starts
 * one coroutine that reports a page view each time the selected region emits.
 */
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
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import consent.FlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import ui.ThemeMode

class SettingsViewModel(
    regionRepository: RegionRepositoryImpl,
    val settingsRepository: SettingsRepositoryImpl,
    val appDataStore: AppDataStore,
    val cityNewsAnalyticsManager: CityNewsAnalyticsManager
) : ViewModel() {
    /**
     * Exposed through the interface type, while the constructor takes the concrete implementation.
     */
    val regionRepository: RegionRepository = regionRepository
    /**
     * Reads true when no sticky-player value has been stored.
     */
    val stickyRadioPlayer: Flow<Boolean> =
        appDataStore.getData(keyStickyRadioPlayer, true)
    /**
     * With no stored theme, SYSTEM's name is used; the stored name maps back to its ThemeMode.
     */
    val themeFlow = appDataStore.getData(themeKey, ThemeMode.SYSTEM.name).map { ThemeMode.valueOf(it) }
    lateinit var selectedRegion: Flow<Region>
    lateinit var settingsMenu: Flow<Menu?>

    init {
        selectedRegion = FlowMapper(regionRepository.getSelectedRegion(), 9)
        settingsMenu = settingsRepository.getSettingsMenu()

        // Runs in viewModelScope, so the analytics collection stops when the view model is
        // cleared. selectedRegion is assigned just above, before this coroutine reads it.
        viewModelScope.launch {
            selectedRegion.collect(RegionAnalyticsCollector(this@SettingsViewModel))
        }
    }
}
