package app.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.AdvertisingIds
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepository
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepositoryImpl
import consent.FlowMapper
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
    public val menuState: MutableStateFlow<Any?>
    public val menuStateFlow: StateFlow<Any?>
    public val regionFlow: FlowMapper<Region>
    public val weatherState: MutableStateFlow<AutofillListener>
    public val weatherStateFlow: StateFlow<AutofillListener>

    init {
        weatherRepository = helper
        this.cache = cache
        // Starts as Loading so collectors get a state before any fetch completes.
        weatherState = MutableStateFlow<AutofillListener>(Loading)
        weatherStateFlow = weatherState.asStateFlow()
        menuState = MutableStateFlow<Any?>(null)
        menuStateFlow = menuState.asStateFlow()
        regionFlow = FlowMapper(regionRepository.getSelectedRegion(), 9)
        // viewModelScope runs on Main.immediate, so each coroutine may start inside init; every
        // field it reads must be assigned above. The two coroutines run concurrently: regions
        // drive config and page views, the menu drives weatherState.
        viewModelScope.launch { WeatherLoadCoroutine(this@WeatherViewModel, analyticsManager)(this) }
        viewModelScope.launch { MenuObserveCoroutine(this@WeatherViewModel)(this) }
    }
}
