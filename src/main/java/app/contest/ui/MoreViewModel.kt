/*
 * Holds the More screen's state and reloads its menu on demand. refreshMenu raises the refresh
 * flag, clears the view cache and collects the repository's menu flow with a MenuCollector. That
 * collector writes gas prices, contest state and the flag back through the mutable flows, while
 * the UI reads their read-only views. On creation it also feeds each selected region to
 * ContestPageViewSender.
 */
package app.contest.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.bookmarks2.RadioViewModel
import app.player.MediaPlayerService
import app.remote.AdvertisingIds
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPriceInfo
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.more.MoreRepository
import com.prilano.citynews.service.dataprovider.domain.repo.more.MoreRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class MoreViewModel(
    moreRepository: MoreRepositoryImpl,
    regionRepository: RegionRepositoryImpl,
    cityNewsAnalyticsManager: CityNewsAnalyticsManager,
    val regionRepository2: AdvertisingIds,
    mediaPlayerService: MediaPlayerService,
    appDataStore: AppDataStore
) : RadioViewModel(mediaPlayerService, regionRepository, appDataStore) {

    /**
     * Exposed through the interface type so MenuCollector can call the feed fetches.
     */
    val moreRepository: MoreRepository = moreRepository

    /**
     * Stays null until a gas price fetch succeeds.
     */
    val gasPricesState = MutableStateFlow<List<GasPriceInfo?>?>(null)
    val gasPrices = gasPricesState.asStateFlow()

    /**
     * MenuCollector resets this to Loading before each contest fetch.
     */
    val contestState = MutableStateFlow<ContestUiState>(Loading)
    val contest = contestState.asStateFlow()

    /**
     * True from a refresh until the menu's requests are settled; drives the pull-to-refresh
     * indicator.
     */
    val isRefreshingState = MutableStateFlow(false)
    val isRefreshing = isRefreshingState.asStateFlow()

    /**
     * Emptied at the start of each refresh, before the menu is reloaded.
     */
    val cache = LinkedHashMap<String, View?>()

    /**
     * Emissions that are not a Region, null included, are dropped.
     */
    val selectedRegion = regionRepository.getSelectedRegion()
        .mapNotNull { it as? Region }

    init {
        viewModelScope.launch {
            selectedRegion.collect(
                ContestPageViewSender(cityNewsAnalyticsManager, this@MoreViewModel)
            )
        }
    }

    fun refreshMenu() {
        // Set before launching so the indicator shows at once; MenuCollector clears it.
        isRefreshingState.value = true
        viewModelScope.launch {
            cache.clear()
            // The launched coroutine's scope is passed in, so the collector's async fetches run as
            // children of this refresh.
            moreRepository.getMoreMenu().collect(MenuCollector(this@MoreViewModel, this))
        }
    }
}
