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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.content.pm.PackageInfoCompat
import server.Environment
import kotlinx.coroutines.withContext
import welcome.ShowAlertDialog
import welcome.ShowColorStripes
import welcome.ShowGetStarted
import welcome.WelcomeLoading
import welcome.WelcomeState
import welcome.WelcomeStep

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
     * The welcome screen's steps, shown by EventCollector kind 5; loadConfiguration moves them on.
     */
    private val welcomeSteps = MutableStateFlow<WelcomeState>(WelcomeLoading)
    val welcomeState: StateFlow<WelcomeState> = welcomeSteps.asStateFlow()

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
            // Overwrites the current state whenever any source emits, except an update
            // checkMinimumVersion asked for: a later emission must not hide it.
            updateState.update { old: RegionState ->
                if (old is UpdateAvailable) old else it
            }
        }
    }

    /**
     * End of the welcome animation: from now on a selected region goes straight on.
     */
    fun onEnd() {
        regionSelected.value = true
    }

    /**
     * The welcome screen after its views are hidden: the colour stripes while the master feed's
     * minimum version is checked (at least [delayMillis]), the welcome text, then the update
     * dialog, the get-started button (first run) or the way into the app.
     */
    suspend fun loadConfiguration(isDebug: Boolean, delayMillis: Long) {
        welcomeSteps.value = ShowColorStripes
        val installed = application.packageManager.getPackageInfo(application.packageName, 0)
        val check = checkMinimumVersion(isDebug, PackageInfoCompat.getLongVersionCode(installed))
        delay(delayMillis)
        welcomeSteps.value = WelcomeStep.SHOW_WELCOME
        check.join()
        // The combine may still be recomputing after the check; wait for a settled state.
        val state = updateFlow.first { it !is RegionLoadingState && it !is ErrorNotification }
        welcomeSteps.value = when (state) {
            is UpdateAvailable -> ShowAlertDialog(state.url)
            is RegionSelectedState -> WelcomeStep.HIDE_CONTENT
            RegionEmptyState -> ShowGetStarted
            // RestartApp: the master feed could not be had; the welcome text stays.
            else -> WelcomeStep.SHOW_WELCOME
        }
    }

    /**
     * Once the welcome content is hidden: the region master is refreshed, which opens top stories
     * (or asks for a restart).
     */
    fun continueToApp() {
        refreshRegionMaster()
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

    fun checkMinimumVersion(isDebug: Boolean, currentVersion: Long): Job =
        viewModelScope.launch {
            // This state stays until the feed result replaces it.
            updateState.update { ErrorNotification }
            when (val response: Result<MasterFeed> =
                regionRepository.getMasterFeedRemoteData(isDebug)) {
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
                            if (isDebug) Environment.STAGING_V3 else Environment.PRODUCTION_V3,
                            // log level 3 (Log.DEBUG), mode 1 (ads on), at most 10 ads per screen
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
