/*
 * Backs the audio tab. It builds the audio menu flow once from the repository and runs collectors
 * on viewModelScope that read entries out of that menu. One collector stores the live-stream entry
 * in radioMenuItem, and another fetches the page named by the listing entry into the listing
 * state. A third follows the selected region: it sends a page-view event and passes the region's
 * "audio" ad configuration to AudioSettingsConfigCollector. The live banner is filled only while
 * collectState runs, by ComingUpOnAirObserver writing radioMutable.
 */
package app.audio.player

import androidx.lifecycle.viewModelScope
import advertising.feed.Ad2
import app.audio.AudioFile
import app.audio.Image
import app.bookmarks2.RadioViewModel
import com.prilano.citynews.R
import app.player.MediaPlayerService
import app.remote.AdvertisingIds
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepository
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AudioViewModel(
    audioRepository: AudioRepositoryImpl, cityNewsAnalyticsManager: CityNewsAnalyticsManager,
    regionRepository: RegionRepositoryImpl,
    mediaPlayerService: MediaPlayerService, appDataStore: AppDataStore,
    private val urlBuilder: AdvertisingIds
) : RadioViewModel(mediaPlayerService, regionRepository, appDataStore) {

    /**
     * Holds the FEED_AUDIO menu entry (the live stream). It is null until the menu emits, and becomes null again if a
     * later menu lacks that entry.
     */
    var radioMenuItem: SubMenuItem? = null

    val audioRepository: AudioRepository = audioRepository
    val analytics = cityNewsAnalyticsManager

    /**
     * Lazy, so the repository is asked for the menu once; the collectors in init, launchCollectors
     * and ComingUpOnAirObserver all collect this same flow object.
     */
    val audioMenu by lazy { this.audioRepository.getAudioMenu() }

    val comingMutable = MutableStateFlow<LiveBannerData?>(null)
    val comingUpOnAir = comingMutable.asStateFlow()

    /**
     * Stays ListingIdle until the menu first emits; after that each emission replaces it with
     * SuccessState or ErrorState.
     */
    private val listingMutable = MutableStateFlow<AudioListingState>(ListingIdle)
    val listing = listingMutable.asStateFlow()

    /**
     * Written only by ComingUpOnAirObserver, once per poll, and set to null when either fetch
     * fails or no upcoming show is found.
     */
    val radioMutable = MutableStateFlow<LiveBannerData?>(null)
    val liveBanner = radioMutable.asStateFlow()

    /**
     * Nulls are dropped, so no page view or ad configuration is requested before a region is
     * selected.
     */
    val regionFlow = regionRepository.getSelectedRegion().filterNotNull()

    /** The region's "audio" ad configuration, for the tab's ad slot. */
    val adConfig = MutableStateFlow<Ad2?>(null)

    init {
        launchCollectors()

        viewModelScope.launch {
            audioMenu.collect { menu ->
                radioMenuItem = menu?.subMenuItems?.find {
                    it.menuItemId == AudioSubMenuType.FEED_AUDIO.menuId
                }
            }
        }
    }

    /**
     * Plays one report (or any single audio) from its start, with the image at [image].
     */
    suspend fun startPlayback(name: String, description: String, url: String, image: String) {
        mediaPlayerService.play(
            AudioFile(0, name, description, url, Image(image), R.drawable.ic_radio_notification)
        )
    }

    /**
     * What the screen collects while it is shown: the coming-up and on-air poll of the live
     * banner; it stops when the calling scope is cancelled.
     */
    suspend fun collectState() = coroutineScope {
        // The observer's polling loop checks this coroutineScope, so it stops when the caller is
        // cancelled; collectState stays suspended until then.
        ComingUpOnAirObserver(this@AudioViewModel).observe(this)
    }

    fun launchCollectors() {
        viewModelScope.launch {
            // collectLatest cancels the previous region's config collection when the region
            // changes, so the ad configuration follows only the current region.
            regionFlow.collectLatest { region ->
                analytics.sendPageViewEvent(
                    PageInfo(
                        region.regionName,
                        Utils.ScreenName.AUDIO_SHOWS,
                        Utils.ScreenName.AUDIO,
                        Utils.ScreenName.AUDIO_SHOWS
                    )
                )
                // The config key is the lowercased region name, e.g. "Toronto" becomes "toronto".
                val currentRegion = region.regionName.lowercase()
                val config = urlBuilder.fetchConfigFlow("audio", currentRegion)
                config.collectLatest(AudioSettingsConfigCollector(this@AudioViewModel))
            }
        }
        viewModelScope.launch {
            // Plain collect: a new menu waits until the previous listing fetch finishes, so
            // results are stored in menu order.
            audioMenu.collect { menu ->
                val listingItem = menu?.subMenuItems?.find {
                    it.menuItemId == AudioSubMenuType.AUDIO_LISTING.menuId
                }
                if (listingItem != null) {
                    when (val result = audioRepository.getAudioPageData(listingItem.menuNavigationShowUrl)) {
                        is Result.Error -> listingMutable.value = ErrorState()
                        is Result.Success -> listingMutable.value = SuccessState(result.data)
                    }
                } else {
                    // No listing entry in the menu
                    listingMutable.value = ErrorState()
                }
            }
        }
    }
}
