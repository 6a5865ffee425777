package app.ads

import android.app.Application
import advertising.feed.Ad2
import androidx.lifecycle.viewModelScope
import app.bookmarks2.RadioViewModel
import app.player.MediaPlayerService
import app.remote.AdvertisingIds
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.model.Bookmark
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType
import com.prilano.citynews.service.dataprovider.domain.model.VideoItem
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepository
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepository
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepositoryImpl
import consent.FlowMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Dependencies are re-exposed as public properties so helper classes such as MenuCollector and the
 * trackers can reach them.
 */
internal class VideoViewModel constructor(
    videoRepository: VideoRepositoryImpl,
    application: Application,
    bookmarksRepository: BookmarksRepositoryImpl,
    analyticsManager: CityNewsAnalyticsManager,
    regionRepository: RegionRepositoryImpl,
    advertisingIds: AdvertisingIds,
    mediaPlayerService: MediaPlayerService,
    appDataStore: AppDataStore,
) : RadioViewModel(mediaPlayerService, regionRepository, appDataStore) {

    val videoRepository: VideoRepository = videoRepository

    val  application: Application = application

    val bookmarksRepository: BookmarksRepository = bookmarksRepository

    val analyticsManager: CityNewsAnalyticsManager = analyticsManager

    val advertisingIds: AdvertisingIds = advertisingIds

    /**
     * Typed Any so it can hold marker objects like AutofillListener and LoadingState as well as
     * feed content.
     */
    val feedState: MutableStateFlow<Any> = MutableStateFlow(AutofillListener)

    val feedStateFlow = feedState.asStateFlow()

    val livestreamState: MutableStateFlow<Any> = MutableStateFlow(ThemeDefaults)

    val livestreamStateFlow = livestreamState.asStateFlow()

    val loadingState = MutableStateFlow(false)

    val loadingStateFlow = loadingState.asStateFlow()


    /**
     * Emptied at the start of every loadVideoMenu call.
     */
    val menuItemsCache: LinkedHashMap<Any, Any> = LinkedHashMap()

    val regionFlow = FlowMapper(regionRepository.selectedRegion, 9)

    var ad: Ad2? = null

    init {
        // Both start at construction and are cancelled along with viewModelScope.
        viewModelScope.launch(block = TrackPageViewLambda(this@VideoViewModel))
        viewModelScope.launch(block = VideoFeedLoader(this@VideoViewModel))
    }

    fun loadVideoMenu() {
        // Each call starts a new collection. Earlier ones keep running until they finish or
        // viewModelScope is cancelled.
        viewModelScope.launch {
            menuItemsCache.clear()
            // The launch coroutine is passed as the scope, so the async requests MenuCollector
            // starts are children of this job.
            videoRepository.getVideoMenu()
                .collect(MenuCollector(this@VideoViewModel, this))
        }
    }

    companion object {
        /**
         * Copies only identity, display and time fields, and always tags the bookmark as VIDEO.
         */
        @JvmStatic
        fun toBookmark(viewModel: VideoViewModel, item: VideoItem) =
            Bookmark(
                id = item.id,
                title = item.title,
                url = item.url,
                bookmarkType = BookmarkType.VIDEO,
                time = item.time,
                thumbnail = item.thumbnail
            )
    }

}
