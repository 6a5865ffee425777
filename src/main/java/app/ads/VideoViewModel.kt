/*
 * Holds the video screen's state: feed, livestream, pull-to-refresh and scroll-to-top flags, each
 * as a mutable flow paired with a read-only view for the UI. Loading a menu clears the view cache
 * and collects the repository's menu flow with a MenuCollector, which writes the feed and
 * livestream states. The class also makes fire-and-forget ad targeting requests over a shared
 * OkHttp client and maps videos to bookmarks.
 */
package app.ads

import android.app.Application
import android.util.Log
import android.view.View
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class VideoViewModel constructor(
    videoRepository: VideoRepositoryImpl,
    application: Application,
    bookmarksRepository: BookmarksRepositoryImpl,
    analyticsManager: CityNewsAnalyticsManager,
    regionRepository: RegionRepositoryImpl,
    advertisingIds: AdvertisingIds,
    mediaPlayerService: MediaPlayerService,
    appDataStore: AppDataStore,
) : RadioViewModel(mediaPlayerService, regionRepository, appDataStore) {

    /**
     * Constructor arguments are re-exposed under their interface types so collaborators such as
     * MenuCollector can reach them through the view model.
     */
    val videoRepository: VideoRepository = videoRepository

    val  application: Application = application

    val bookmarksRepository: BookmarksRepository = bookmarksRepository

    val analyticsManager: CityNewsAnalyticsManager = analyticsManager

    val advertisingIds: AdvertisingIds = advertisingIds

    /**
     * Holds the marker states VideoFeedLoading and VideoFeedUnavailable as well as the loaded feed.
     */
    val feedState: MutableStateFlow<VideoUiState> = MutableStateFlow(VideoFeedLoading)

    /**
     * Read-only view for observers; only code holding feedState can publish, as MenuCollector
     * does.
     */
    val feedStateFlow = feedState.asStateFlow()

    /**
     * Stays LiveStreamNotLoaded until a menu with a live item is handled.
     */
    val livestreamState: MutableStateFlow<LiveStreamUiState> = MutableStateFlow(LiveStreamNotLoaded)

    val livestreamStateFlow = livestreamState.asStateFlow()

    val loadingState = MutableStateFlow(false)

    val loadingStateFlow = loadingState.asStateFlow()

    /**
     * Set while the feed is loading, so the list scrolls back to its top; the list resets it.
     */
    val scrollToTopState = MutableStateFlow(false)

    val scrollToTopFlow = scrollToTopState.asStateFlow()


    /**
     * Insertion-ordered cache of views keyed by string, emptied at the start of every
     * loadVideoMenu call.
     */
    val menuItemsCache: LinkedHashMap<String, View?> = LinkedHashMap()

    /**
     * Read with first() by MenuCollector and VideoLinkClickTracker, which suspend until it yields
     * a region.
     */
    val regionFlow = FlowMapper(regionRepository.getSelectedRegion(), 9)

    var ad: Ad2? = null

    init {
        // Launched separately so that neither waits on the other.
        viewModelScope.launch { trackPageViews() }
        viewModelScope.launch { loadVideoFeed() }
    }

    /**
     * Pull-to-refresh: shows the refresh indicator until the reloaded feed is published.
     */
    fun refresh() {
        loadingState.value = true
        loadVideoMenu()
    }

    fun resetScrollToTop(scrollToTop: Boolean) {
        scrollToTopState.value = scrollToTop
    }

    fun bookmarkVideo(videoItem: VideoItem, bookmarked: Boolean) {
        viewModelScope.launch { setVideoBookmark(bookmarked, videoItem) }
    }

    /**
     * Makes the ad targeting call a screen's ad config names: a GET of the endpoint with the page,
     * the external IP (when given) and the promotion-check flag as query parameters. The reply is
     * not read; a failed call is only logged.
     */
    suspend fun sendTargetingCall(url: String, page: String?, externalIP: String?, ignorePromotionCheck: Boolean) {
        // A malformed URL makes the call return without sending any request. With page "video", no
        // IP and the flag false, the query becomes page=video&ignorePromotionCheck=false.
        val httpUrl = url.toHttpUrlOrNull() ?: return
        val request = Request.Builder().url(
            httpUrl.newBuilder().apply {
                page?.let { addQueryParameter("page", it) }
                externalIP?.let { addQueryParameter("externalIP", it) }
                addQueryParameter("ignorePromotionCheck", ignorePromotionCheck.toString())
            }.build()
        ).build()
        // execute() blocks, so the call runs on the IO dispatcher; close() releases the response.
        withContext(Dispatchers.IO) {
            try {
                targetingClient.newCall(request).execute().close()
            } catch (e: IOException) {
                Log.d("VideoViewModel", "Targeting call failed: ${e.message}")
            }
        }
    }

    fun loadVideoMenu() {
        viewModelScope.launch {
            menuItemsCache.clear()
            // The launch scope is handed to MenuCollector, so its async loads are children of this
            // coroutine and are cancelled along with viewModelScope.
            videoRepository.getVideoMenu()
                .collect(MenuCollector(this@VideoViewModel, this))
        }
    }

    companion object {
        /**
         * One client shared by all instances, created on the first targeting call.
         */
        private val targetingClient by lazy { OkHttpClient() }

        /**
         * Copies the item's id, title, url, time and thumbnail into a VIDEO bookmark.
         */
        @JvmStatic
        fun toBookmark(viewModel: VideoViewModel, item: VideoItem) =
            Bookmark(
                id = item.id,
                title = item.title,
                url = item.url,
                type = BookmarkType.VIDEO,
                date = item.time,
                thumbnail = item.thumbnail
            )
    }

}
