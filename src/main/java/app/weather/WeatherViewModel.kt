package app.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import advertising.feed.Ad2
import app.ads2.AdvertisingManager
import app.remote.AdvertisingIds
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepository
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepositoryImpl
import consent.FlowMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Two coroutines start in init and run until the model is cleared.
 */
public class WeatherViewModel(helper: WeatherRepositoryImpl, regionRepository: RegionRepositoryImpl, analyticsManager: CityNewsAnalyticsManager, cache: AdvertisingIds) : ViewModel() {
    public val cache: AdvertisingIds

    @JvmField
    public val weatherRepository: WeatherRepository
    public val bannerAdView: MutableStateFlow<Any?>
    public val bannerAdViewFlow: StateFlow<Any?>
    public val regionFlow: FlowMapper<Region>
    public val weatherState: MutableStateFlow<WeatherUiState>
    public val weatherStateFlow: StateFlow<WeatherUiState>

    /** The region's last weather ad config; its banner is built again after a configuration change. */
    public var weatherConfig: Ad2? = null

    /** The menu collection that loads the conditions; retry starts it again. */
    private var menuJob: Job

    init {
        weatherRepository = helper
        this.cache = cache
        // Starts as Loading so collectors get a state before any fetch completes.
        weatherState = MutableStateFlow<WeatherUiState>(Loading)
        weatherStateFlow = weatherState.asStateFlow()
        bannerAdView = MutableStateFlow<Any?>(null)
        bannerAdViewFlow = bannerAdView.asStateFlow()
        regionFlow = FlowMapper(regionRepository.getSelectedRegion(), 9)
        // viewModelScope runs on Main.immediate, so each coroutine may start inside init; every
        // field it reads must be assigned above. The two coroutines run concurrently: regions
        // drive config and page views, the menu drives weatherState.
        viewModelScope.launch { WeatherLoadCoroutine(this@WeatherViewModel, analyticsManager)(this) }
        menuJob = viewModelScope.launch { MenuObserveCoroutine(this@WeatherViewModel)(this) }
    }

    /**
     * The error state's retry button: the menu is collected again from the start, which shows
     * Loading and fetches the conditions anew.
     */
    public fun retry() {
        menuJob.cancel()
        menuJob = viewModelScope.launch { MenuObserveCoroutine(this@WeatherViewModel)(this) }
    }

    /**
     * Builds the banner of the last weather config again, for the new screen size after a
     * configuration change; no config leaves the banner as it is.
     */
    public fun handleWeatherConfigurationChange() {
        val ad = weatherConfig ?: return
        if (Ad2.isStandardType(ad.landingUrl)) bannerAdView.value = AdvertisingManager.createBannerView(ad)
    }
}
