package app.topstories

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.FormAttributes
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.breakingNewsKey
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.VideoCms
import com.prilano.citynews.service.dataprovider.domain.model.topstories.toBookmark
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepository
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepository
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepository
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepository
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepositoryImpl
import com.prilano.citynews.service.dataprovider.utils.TopStoriesSubMenuType
import advertising.feed.Ad2
import app.bookmarks2.RadioViewModel
import app.category.CategoryItem
import formatting.DateFormatter
import app.remote.AdvertisingIds
import app.player.MediaPlayerService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

@OptIn(ExperimentalCoroutinesApi::class)
class TopStoriesViewModel(
    topStoriesRepo: TopStoriesRepositoryImpl,
    videoRepo: VideoRepositoryImpl,
    val application: Application,
    val appDataStore: AppDataStore,
    bookmarksRepo: BookmarksRepositoryImpl,
    val analyticsManager: CityNewsAnalyticsManager,
    regionRepository: RegionRepositoryImpl,
    private val preferences: AdvertisingIds,
    audioRepo: AudioRepositoryImpl,
    mediaManager: MediaPlayerService,
) : RadioViewModel(mediaManager, regionRepository, appDataStore) {

    /**
     * The repositories are held by their interface types, so the rest of the class uses only what
     * those interfaces declare.
     */
    val topStoriesRepo: TopStoriesRepository = topStoriesRepo
    val videoRepo: VideoRepository = videoRepo
    val bookmarksRepo: BookmarksRepository = bookmarksRepo
    val audioRepo: AudioRepository = audioRepo

    /** The ad configuration lookups (pre-roll and the article list's ads). */
    val advertisingIds: AdvertisingIds = preferences

    /**
     * The category bar: the other regions' feeds and the menu's categories, the selected one
     * flagged (MenuLoader, then TopStoriesLoader on each selection).
     */
    val categories = MutableStateFlow<MenuState>(EmptyMenu)

    /** The selected category's stories with the ads inserted, or its error. */
    val _categoriesState = MutableStateFlow<TopStoriesState>(ContentState.Loading)
    val newsState: StateFlow<TopStoriesState> = _categoriesState.asStateFlow()

    /** The top five promo stories shown with the top_stories category. */
    val _feedState = MutableStateFlow(PromoFeeds())

    /**
     * True while a pull-to-refresh reload runs; the page view of a reload is not sent again.
     */
    val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _feed = MutableStateFlow(LiveStreamUiState())
    val feed: StateFlow<LiveStreamUiState> = _feed.asStateFlow()

    /** The 24/7 live stream's video, from the video menu's live schedule. */
    val liveStreamVideo = MutableStateFlow<VideoCms?>(null)

    /** Every bookmark, read once the repository flow is built; the stories' flags follow it. */
    val bookmarksRequest = viewModelScope.async { bookmarksRepo.getAllBookmarks() }

    private var feedJob: Job? = null
    /** The region's "videopreroll" ad, whose unit the video player requests first. */
    var prerollAd: Ad2? = null
    /** The live audio stream of the audio menu (the sticky radio bar plays it). */
    var selectedSubMenu: SubMenuItem? = null
    lateinit var selectedCategory: CategoryItem
    var lastRefreshTime = TimeSource.Monotonic.markNow()

    /**
     * Read only to decide whether a loading emission may replace stories already shown for a
     * category. It is cleared on every region change and every category selection.
     */
    private val topStoriesCache = mutableMapOf<CategoryItem, List<NewsWithAd>>()

    // The selected region, skipping the moments when none is set
    val currentRegion = regionRepository.getSelectedRegion().filterNotNull()

    val _breakingNewsItem = MutableStateFlow<BreakingNews.Item?>(null)
    val breakingNewsItem: StateFlow<BreakingNews.Item?> = _breakingNewsItem.asStateFlow()

    /**
     * Loads the live stream schedule of the current video menu again.
     */
    fun reloadFeed() {
        viewModelScope.launch {
            // Suspends until the video menu is read. The menu is read once per reload.
            videoRepo.getVideoMenu().first()?.let { LiveVideoMenuCollector(this@TopStoriesViewModel, this).emit(it) }
        }
    }

    init {
        // The menu of categories, then the selected category's stories (TopStoriesLoader).
        viewModelScope.launch { TopStoriesCollector(this@TopStoriesViewModel)(this) }
        viewModelScope.launch { PrerollCollector(this@TopStoriesViewModel)(this) }
        viewModelScope.launch { BreakingNewsObserver(this@TopStoriesViewModel).observe(this) }
        viewModelScope.launch { VideoMenuObserver(this@TopStoriesViewModel).observe(this) }
        viewModelScope.launch { collectAudioMenu() }
        viewModelScope.launch { loadBookmarks() }
        viewModelScope.launch {
            liveStreamVideo.collect { _feed.value = _feed.value.copy(videoPlaylist = it) }
        }
        viewModelScope.launch {
            currentRegion.collect {
                // This also runs for the first region emitted, not only when the region changes.
                topStoriesCache.clear()
            }
        }
        viewModelScope.launch {
            _categoriesState.collect {
                // Keeps the stories shown for the selected category, so a reload shows them
                // instead of a spinner.
                if (it is SuccessState && ::selectedCategory.isInitialized) {
                    topStoriesCache[selectedCategory] = it.newsItems
                }
            }
        }
    }

    /** The audio menu's live stream (FEED_AUDIO) for the Listen row and the radio bar. */
    var feedAudioItem: SubMenuItem?
        get() = selectedSubMenu
        set(item) {
            selectedSubMenu = item
            _feed.value = _feed.value.copy(audioMenu = item)
        }

    // Started from onResumed and again on every refresh
    private fun launchBreakingNewsUpdates() {
        viewModelScope.launch {
            BreakingNewsCollector(this@TopStoriesViewModel, this)
                .emit(appDataStore.getData(breakingNewsKey, "").first())
        }
    }

    fun refresh() {
        // A monotonic mark, so changes to the wall clock do not affect it.
        lastRefreshTime = TimeSource.Monotonic.markNow()
        launchBreakingNewsUpdates()
        // Nothing to reload before the menu selected a first category.
        if (::selectedCategory.isInitialized) {
            _isLoading.value = true
            selectCategory(selectedCategory)
        }
    }

    fun selectCategory(selectedItem: CategoryItem) {
        val sameCategory = ::selectedCategory.isInitialized && selectedCategory == selectedItem
        selectedCategory = selectedItem
        // Once this category has stories cached, a reload of the same category keeps them on
        // screen instead of showing a spinner.
        if (!sameCategory || topStoriesCache[selectedItem] == null) {
            _categoriesState.value = ContentState.Loading
        }
        feedJob?.cancel()
        feedJob = viewModelScope.launch { TopStoriesLoader(this@TopStoriesViewModel, selectedItem).load(this) }
    }

    /** A new configuration (dark or light) builds the radio bar's stream again. */
    suspend fun onConfigurationChanged() {
        refreshAudioMenu()
    }

    /** Back on screen: the breaking news banner is fetched again. */
    suspend fun onResumed() {
        launchBreakingNewsUpdates()
    }

    /** The notification that opened the app was handled. */
    suspend fun clearNotificationData() = removeDeepLink()

    /** The stored deep link was handled. */
    suspend fun clearDeepLinkData() = removeDeepLinkData()

    /** Plays the live radio stream (notification or deep link to the live audio). */
    fun playLiveAudio() {
        viewModelScope.launch { StickyRadioBarUpdater(this@TopStoriesViewModel).update() }
    }

    companion object {
        suspend fun checkBookmarked(
            viewModel: TopStoriesViewModel,
            guid: String,
        ): Boolean {
            // isBookmarked returns a count, and any count above zero means the guid is stored.
            return viewModel.bookmarksRepo.isBookmarked(guid) > 0
        }

        suspend fun addBookmarkAndSendClick(
            viewModel: TopStoriesViewModel,
            item: NewsItem,
        ) {
            val analyticsManager = viewModel.analyticsManager
            // Suspends until a region is set.
            val region = viewModel.currentRegion.first().regionName
            // The click event is sent before the bookmark is stored. If sending throws, no
            // bookmark is added.
            analyticsManager.sendLinkClicksEvent(
                PageInfo(
                    region,
                    with(Utils) {
                        Utils.ScreenName.TOP_STORIES.and(viewModel.selectedCategory.categoryName.lowercase())
                    },
                    Utils.ScreenName.TOP_STORIES,
                    with(Utils) {
                        Utils.ScreenName.TOP_STORIES.and(viewModel.selectedCategory.categoryName.lowercase())
                    }
                ),
                ContentInfo(
                    contentTitle = item.title,
                    cMSID = item.attributes.id,
                    publishedDate = DateFormatter.formatDate(item.pubDateTime)
                ),
                FormAttributes(null, null, 1)
            )
            viewModel.bookmarksRepo.addBookmark(item.toBookmark())
        }

        /**
         * AFTS_FEED's menuId must parse as an Int, or this throws. Items in that category need
         * attributes.time and all others need pubDate, and a null value throws.
         */
        fun getItemTime(viewModel: TopStoriesViewModel, item: NewsItem): String =
            if (viewModel.selectedCategory.id == Integer.parseInt(
                    TopStoriesSubMenuType.AFTS_FEED.menuId
                )
            ) item.attributes.time!! else item.pubDate!!
    }
}
