/*
 * Backs the alert preferences screen by reading three alert switches from the app data store as
 * flows and writing each back under its own key, each write in a separate view-model-scope
 * coroutine. Finishing first-run setup stores the first-run flag, then opens top stories.
 */
package app.region

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.feature.navigation.NavigationManager
import com.prilano.citynews.feature.navigation.command.NavigateToTopStories
import com.prilano.citynews.feature.navigation.navargs.TopStoriesNavArgs
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyBreakingAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.datastore.keyTrafficAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyWeatherAlerts
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AlertPreferencesViewModel(
    private val navigationManager: NavigationManager,
    private val dataStore: AppDataStore,
    private val regionMasterRepository: RegionMasterRepository
) : ViewModel() {

    init {
        // Starts a remote region master fetch as soon as the view model exists; its result is not
        // kept here.
        viewModelScope.launch {
            regionMasterRepository.getRegionMasterRemoteData()
        }
    }

    /**
     * Breaking alerts default to on, while traffic and weather default to off until a value is
     * stored.
     */
    val breakingAlerts: Flow<Boolean> = dataStore.getData(keyBreakingAlerts,true)
    val trafficAlerts: Flow<Boolean> = dataStore.getData(keyTrafficAlerts,false)
    val weatherAlerts: Flow<Boolean> = dataStore.getData(keyWeatherAlerts,false)

    fun firstRunSetup () {
        viewModelScope.launch {
            // Stored before navigating, so the splash screen's combine sees the flag set and
            // yields a selected-region state rather than the empty one.
            dataStore.putData(keyFirstRun, true)
            navigationManager.navigate(NavigateToTopStories(TopStoriesNavArgs()))
        }
    }


    fun saveBreakingAlerts(isEnable: Boolean) {
        viewModelScope.launch {
            dataStore.putData(keyBreakingAlerts, isEnable)
        }
    }


    fun saveTrafficAlerts(isEnable: Boolean) {
        viewModelScope.launch {
            dataStore.putData(keyTrafficAlerts, isEnable)
        }
    }


    fun saveWeatherAlerts(isEnable: Boolean) {
        viewModelScope.launch {
            dataStore.putData(keyWeatherAlerts, isEnable)
        }
    }
}
