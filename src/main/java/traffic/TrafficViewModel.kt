package traffic

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import app.audio.AudioController
import app.audio.AudioFile
import app.audio.player.TrafficStateChecker
import app.ads2.AdvertisingManager
import app.player.MediaPlayerService
import app.remote.AdvertisingIds
import app.bookmarks2.RadioViewModel
import advertising.feed.Ad2

import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.traffic.TrafficRepository
import com.prilano.citynews.service.dataprovider.domain.repo.traffic.TrafficRepositoryImpl
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.utils.TrafficSubMenuType

class TrafficViewModel(
    trafficRepositoryImpl: TrafficRepositoryImpl,
    audioRepositoryImpl: AudioRepositoryImpl,
    cityNewsAnalyticsManager: CityNewsAnalyticsManager,
    regionRepositoryImpl: RegionRepositoryImpl,
    mediaPlayerService: MediaPlayerService,
    screenContentSource: AdvertisingIds,
    appDataStore: AppDataStore
) : RadioViewModel(mediaPlayerService, regionRepositoryImpl, appDataStore) {

    private val trafficRepository: TrafficRepository = trafficRepositoryImpl
    private val trafficStateHolder = MutableStateFlow<TrafficState>(TrafficLoadingState)
    private val selectedRegionHolder = MutableStateFlow<Region?>(null)
    private val _audioConfigPart1: StateFlow<Region?> = selectedRegionHolder.asStateFlow()
    val trafficState: StateFlow<TrafficState> = trafficStateHolder.asStateFlow()
    private val audioMenuFlow2 = audioRepositoryImpl.getAudioMenu()

    private val screenContentSource: AdvertisingIds = screenContentSource
    private var trafficConfig: Ad2? = null

    /**
     * The traffic report given to the player; TrafficStateChecker drops it once the player moves
     * to another item.
     */
    var currentItem: AudioFile? = null

    /**
     * Collectors never see a null region, so page views and config fetches always have a region
     * name.
     */
    val selectedRegion = regionRepositoryImpl.getSelectedRegion().filterNotNull()

    val trafficFlags = combine(
        AudioController.indexShared, AudioController.flagShared, AudioController.itemShared,
        TrafficStateChecker(this)
    ).filterNotNull()

    /** The audio menu; the traffic header shows its white radio logo. */
    val menu = audioMenuFlow2

    /** What the player does with the traffic report; the header's play icon follows it. */
    val closureState = trafficFlags

    /** The banner ad of the region's traffic config, null while there is none. */
    val bannerView = MutableStateFlow<View?>(null)

    init {
        viewModelScope.launch {
            // collectLatest cancels the previous region's config collection, so trafficConfig only
            // follows the newest region.
            selectedRegion.collectLatest { region ->
                cityNewsAnalyticsManager.sendPageViewEvent(
                    PageInfo(
                        region.regionName,
                        Utils.ScreenName.TRAFFIC,
                        Utils.ScreenName.TRAFFIC,
                        Utils.ScreenName.TRAFFIC
                    )
                )

                // Keep the traffic screen config of the selected region up to date
                screenContentSource.fetchConfigFlow("traffic", region.regionName.lowercase()).collect { fetchedTrafficConfig ->
                    trafficConfig = fetchedTrafficConfig
                    handleTrafficConfigurationChange()
                }
            }
        }

        viewModelScope.launch {
            // Loading is set once, before the first menu. Later menus keep the current state until
            // their feed resolves.
            trafficStateHolder.value = TrafficLoadingState
            // Null menus are dropped. A newer menu cancels a getTrafficData call that is still
            // pending.
            trafficRepository.getTrafficMenu().mapNotNull { it }.collectLatest { trafficMenu ->
                val subMenuItems = trafficMenu.subMenuItems ?: return@collectLatest
                val subMenuId = subMenuItems.find { it.menuItemId == TrafficSubMenuType.TRAFFIC_FEED.menuId } ?: return@collectLatest
                val trafficFeed = trafficRepository.getTrafficData(subMenuId.menuNavigationShowUrl)
                // Results that are neither Error nor Success also leave the state unchanged.
                if (trafficFeed is Result.Error) {
                    trafficStateHolder.value = TrafficErrorState
                } else if (trafficFeed is Result.Success) {
                    trafficStateHolder.value = TrafficLoaded(trafficFeed.data as TrafficFeed)
                }
            }
        }
    }

    /**
     * Builds the banner of the current traffic config again (for a new config, or the new screen
     * size after a configuration change); no config or no standard banner ad leaves none.
     */
    fun handleTrafficConfigurationChange() {
        bannerView.value = trafficConfig?.let { AdvertisingManager.createBannerView(it) }
    }
}
