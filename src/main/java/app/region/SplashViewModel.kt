package app.region

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import adconfig.AdConfig
import adconfig.DeviceType
import app.ads2.AdvertisingManager
import app.notification.compat.InitOptions
import app.remote.AdvertisingIds
import com.prilano.citynews.feature.navigation.NavigationManager
import com.prilano.citynews.feature.navigation.command.NavigateToTopStories
import com.prilano.citynews.feature.navigation.navargs.TopStoriesNavArgs
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.model.MasterFeed
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepository
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.utils.logDebug
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import server.Environment
import kotlinx.coroutines.withContext

class SplashViewModel constructor(
    private val application: Application,
    private val regionRepository: RegionRepositoryImpl,
    private val regionMasterRepository: Lazy<RegionMasterRepository>,
    private val dataStore: AppDataStore,
    private val navigationManager: NavigationManager,
    private val inAppUpdateManager: AdvertisingIds,
) :
    ViewModel() {

    /**
     * Passed into the combined state as isManualSelection.
     */
    private val regionSelected = MutableStateFlow(false)

    private val updateState = MutableStateFlow<RegionState>(RegionLoadingState.INSTANCE)
    val updateFlow: StateFlow<RegionState> = updateState.asStateFlow()
    /**
     * Its value is ignored by combine, but flipping it to true forces the state to be recomputed.
     */
    private val updateCheckDone = MutableStateFlow(false)

    /**
     * The collection runs on IO and never ends while its source flows stay active.
     */
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                combineRegionState()
            }
        }
    }

    private suspend fun combineRegionState() {
        // Nothing is emitted until each of the four flows has emitted at least once.
        combine(
            regionRepository.getSelectedRegion(),
            dataStore.getData(keyFirstRun, false),
            updateCheckDone,
            regionSelected
        ) { region, isRegionVisited, _, isManualSelection ->
            return@combine when {
                // keyFirstRun defaults to false, so first-run setup has to finish before a region
                // state appears.
                !isRegionVisited -> RegionEmptyState
                else -> RegionSelectedState(region, isManualSelection)
            }
        }.collect {
            logDebug { "meta_data  ${it}" }
            // Overwrites the current state, including any state set by checkMinimumVersion,
            // whenever any source emits.
            updateState.update {  _: RegionState ->
                it
            }
        }
    }

    /**
     * Continue on the welcome screen: the region counts as chosen by hand from now on.
     */
    fun onContinueClicked() {
        regionSelected.value = true
    }

    /**
     * End of the welcome animation. Once first-run setup is done and a region is selected, the
     * region master is refreshed, which opens top stories (or asks for a restart).
     */
    fun onEnd() {
        if (updateState.value is RegionSelectedState) refreshRegionMaster()
    }

    fun refreshRegionMaster() {
        viewModelScope.launch {
            when (regionMasterRepository.get().getRegionMasterRemoteData()) {
                is Result.Error -> {
                    // A successful refresh leaves the state unchanged and only navigates.
                    updateState.update { RestartApp }
                }

                is Result.Success -> {
                    navigationManager.navigate(NavigateToTopStories(TopStoriesNavArgs()))
                }
            }
        }

    }

    fun checkMinimumVersion(isBackground: Boolean, currentVersion: Long) {
        viewModelScope.launch {
            // This state stays until the feed result replaces it.
            updateState.update { ErrorNotification }
            when (val response: Result<MasterFeed> =
                regionRepository.getMasterFeedRemoteData(isBackground)) {
                is Result.Error -> {
                    updateState.update { RestartApp }
                    return@launch
                }

                is Result.Success -> {
                    // A pair exists only if both settings are present. A non-numeric minimum
                    // throws at toLong. For example, a minimum of "120" with currentVersion 118
                    // yields UpdateAvailable.
                    val pair = response.data.settings?.firstOrNull {
                        it.name == "minimum_android_version"
                    }?.value?.toLong()?.let { version ->
                        response.data.settings?.firstOrNull {
                            it.name == "android_store_url"
                        }?.value?.let { storeUrl ->
                            version to storeUrl
                        }
                    }
                    // Prompt for an update when the feed requires a newer version than the installed one.
                    if (pair != null && pair.first > currentVersion)
                        // This path skips ad setup and leaves updateCheckDone false.
                        updateState.value = UpdateAvailable(pair.second)
                    else {
                        AdvertisingManager.initialise(
                            application,
                            "com.example.app",
                            DeviceType.PHONE,
                            if (isBackground) Environment.STAGING_V3 else Environment.PRODUCTION_V3,
                            // mode 3, log level 1, at most 10 ads per screen
                            AdConfig(3, 1, 10),
                            // no locale provider; its presence only makes initialise print its status
                            InitOptions(0)
                        )
                        // Must follow initialisation so the recomputed state arrives only after
                        // ads are initialised.
                        updateCheckDone.value = true
                        return@launch
                    }
                }
            }
        }

    }
}
