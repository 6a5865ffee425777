/*
 * A main-screen view model that extends RadioViewModel, exposes data-store and region flows, and
 * on creation starts long-running jobs in its scope. Among them are reporting live-radio play and
 * pause to analytics, syncing notification tags, reacting to region-change flags and applying the
 * stored theme. The alert, first-run and region flows are deduplicated, so their collectors see
 * only changes. It also turns a deep link URL into JSON in the data store, and maps region URLs to
 * slugs or to the selected region.
 */
package app.main

import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import app.bookmarks2.RadioViewModel
import consent.FlowMapper
import app.mainstate.InitialMainState
import app.navigation.NavigationState
import app.notification.CityNewsNotificationManager
import app.player.MediaPlayerService
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyBreakingAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLinkData
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRegionChanged
import com.prilano.citynews.service.dataprovider.domain.datastore.keyTrafficAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyWeatherAlerts
import com.prilano.citynews.service.dataprovider.domain.model.DeepLink
import com.prilano.citynews.service.dataprovider.domain.model.DeepLinkData
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.WebLinksRepository
import com.prilano.citynews.service.dataprovider.utils.Result
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MainViewModel(
    regionRepositoryImpl: RegionRepositoryImpl,
    appDataStore: AppDataStore,
    mediaPlayerService: MediaPlayerService,
    cityNewsAnalyticsManager: CityNewsAnalyticsManager,
    cityNewsNotificationManager: Lazy<CityNewsNotificationManager>,
    webLinksRepository: Lazy<WebLinksRepository>
) : RadioViewModel(mediaPlayerService, regionRepositoryImpl, appDataStore) {
    /**
     * Exposed so the job classes can read and write the data store, for example the radio-bar and
     * region-change resets.
     */
    val dataStore3: AppDataStore = appDataStore
    val analyticsManager: CityNewsAnalyticsManager = cityNewsAnalyticsManager

    /**
     * Lazy, so the manager is created only on the first get(), which NotificationTagUpdater makes
     * only when the first-run flag is true.
     */
    val notificationManager: Lazy<CityNewsNotificationManager> = cityNewsNotificationManager

    val webLinksRepository: Lazy<WebLinksRepository> = webLinksRepository

    /**
     * Breaking alerts default to true while traffic and weather default to false, so before any
     * choice is stored only breaking alerts count as enabled.
     */
    val breakingAlertsFlow =
        appDataStore.getData(keyBreakingAlerts, true).distinctUntilChanged()

    val trafficAlertsFlow =
        appDataStore.getData(keyTrafficAlerts, false).distinctUntilChanged()

    val weatherAlertsFlow =
        appDataStore.getData(keyWeatherAlerts, false).distinctUntilChanged()

    /**
     * distinctUntilChanged keeps the region collectors from re-running when the repository
     * re-emits an equal region.
     */
    val selectedRegionFlow: Flow<Region> =
        FlowMapper(regionRepositoryImpl.getSelectedRegion(), 9).distinctUntilChanged()

    val firstRunFlow =
        appDataStore.getData(keyFirstRun, false).distinctUntilChanged()

    /**
     * Starts at InitialMainState; regionSharedFlow exposes it read-only.
     */
    val regionStateFlow = MutableStateFlow<NavigationState>(InitialMainState)

    val regionSharedFlow = regionStateFlow.asStateFlow()

    /**
     * Not deduplicated, unlike the flows above. RegionChangedCollector uses collectLatest, so a
     * new value cancels the handling of the previous one.
     */
    val regionChangedFlow2 = appDataStore.getData(keyRegionChanged, false)

    init {
        // On IO: a DataStore edit runs its transform in the caller's context, which runBlocking below holds.
        viewModelScope.launch(Dispatchers.IO) { SaveAppVersionTask(this@MainViewModel)(this) }
        // runBlocking holds the constructor until the radio-bar close flag is written false, so
        // that write is issued before the jobs launched below start.
        runBlocking { RadioBarCloseResetJob(this@MainViewModel)() }
        // Each job lives in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch { AudioMenuLoader(this@MainViewModel)(this) }
        viewModelScope.launch { CombineFlowsTask(this@MainViewModel)(this) }
        viewModelScope.launch { MediaPlayerStarter(mediaPlayerService, this@MainViewModel)() }
        viewModelScope.launch { BreakingAlertsCollector(this@MainViewModel)() }
        viewModelScope.launch { RegionChangedCollector(this@MainViewModel)() }
        // The stored theme becomes AppCompat's night mode, which the screens read from their configuration.
        viewModelScope.launch { themeFlow.collect { AppCompatDelegate.setDefaultNightMode(it.nightMode) } }
    }

    /**
     * Loads the data for a deep link and, on success, stores it as JSON in the data store.
     */
    suspend fun saveDeepLinkData(deepLinkUrl: String) {
        val repository = webLinksRepository.get()
        // A non-success result is ignored, and nothing is stored.
        val result = repository.getDeepLinkData(deepLinkUrl)
        if (result is Result.Success<DeepLink>) {
            val deepLink = result.data
            // A null cmsId or a missing video id becomes a null field rather than the text "null".
            val data = DeepLinkData(
                deepLink.cmsId?.toString(),
                deepLink.videoCms?.bcId?.toString(),
                deepLinkUrl
            )
            // The reified encodeToString needs DeepLinkData to be serializable; the string
            // replaces any earlier value under keyDeepLinkData.
            val json = Json.encodeToString(data)
            dataStore3.putData(keyDeepLinkData, json)
        }
    }

    /**
     * The region's slug is the first label of its URL's host: "https://toronto.citynews.ca/" gives
     * "toronto". A blank URL or one without a host gives an empty string.
     */
    fun getSlugName(url: String): String =
        Uri.parse(url).host?.substringBefore('.') ?: ""

    /**
     * Selects the stored region whose URL is [url]; an unknown URL leaves the selection as it is.
     */
    fun setRegionByNameUrl(url: String) {
        viewModelScope.launch {
            val region = regionRepository.getAllLocalRegions().first().firstOrNull { it.regionUrl == url }
                ?: return@launch
            // The selection is updated by region name, not by URL.
            regionRepository.updateSelectedRegion(region.regionName)
        }
    }
}
