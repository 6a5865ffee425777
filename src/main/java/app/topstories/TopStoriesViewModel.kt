package app.topstories

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.FormAttributes
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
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
import app.format.asCCsISO8601
import app.remote.AdvertisingIds
import app.player.MediaPlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

@OptIn(ExperimentalCoroutinesApi::class)
class TopStoriesViewModel(
    topStoriesRepo: TopStoriesRepositoryImpl,
    videoRepo: VideoRepositoryImpl,
    private val application: Application,
    private val appDataStore: AppDataStore,
    bookmarksRepo: BookmarksRepositoryImpl,
    private val analyticsManager: CityNewsAnalyticsManager,
    regionRepository: RegionRepositoryImpl,
    private val preferences: AdvertisingIds,
    audioRepo: AudioRepositoryImpl,
    mediaManager: MediaPlayerService,
) : RadioViewModel(mediaManager, regionRepository, appDataStore) {

    /**
     * The repositories are held by their interface types, so the rest of the class uses only what
     * those interfaces declare.
     */
    private val topStoriesRepo: TopStoriesRepository = topStoriesRepo
    private val videoRepo: VideoRepository = videoRepo
    private val bookmarksRepo: BookmarksRepository = bookmarksRepo
    private val audioRepo: AudioRepository = audioRepo

    private val _categories = MutableStateFlow<ContentState>(ContentState.Loading)
    val categories: StateFlow<ContentState> = _categories.asStateFlow()
    private val _breakingNews = MutableStateFlow<ContentState>(ContentState.Empty)
    val breakingNews: StateFlow<ContentState> = _breakingNews.asStateFlow()

    private val _selectedItem = MutableStateFlow<NewsItem?>(null)
    val selectedItem: StateFlow<NewsItem?> = _selectedItem.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _feed = MutableStateFlow(LiveStreamUiState())
    val feed: StateFlow<LiveStreamUiState> = _feed.asStateFlow()

    private var feedJob: Job? = null
    private var playerState: Ad2? = null
    private var selectedSubMenu: SubMenuItem? = null
    private lateinit var selectedCategory: CategoryItem
    private var lastRefreshTime = TimeSource.Monotonic.markNow()

    /**
     * Read only to decide whether a loading emission may replace stories already shown for a
     * category. It is cleared on every region change and every category selection.
     */
    private val topStoriesCache = mutableMapOf<CategoryItem, List<NewsItem>>()

    // The selected region, skipping the moments when none is set
    private val currentRegion = regionRepository.selectedRegion.filterNotNull()

    private val _breakingNewsItem = MutableStateFlow<BreakingNews.Item?>(null)
    val breakingNewsItem: StateFlow<BreakingNews.Item?> = _breakingNewsItem.asStateFlow()

    fun reloadFeed() {
        viewModelScope.launch {
            // Suspends until a region is set. The region is read once per reload.
            with(topStoriesRepo.getLiveStreamPlaylist(currentRegion.first().id)) {
                if (this.playlist.isNotEmpty()) {
                    // Only the first playlist entry is used. An empty playlist leaves the current
                    // feed unchanged.
                    _feed.value = feed.value.copy(videoPlaylist = this.playlist.first())
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // A new video menu or a new bookmark count cancels the previous sub-menu combination
            // and builds a fresh one.
            videoRepo.getVideoMenu().combine(
                bookmarksRepo.getLiveStreamBookmarkCount()
            )
            { menu, count ->
                Pair(menu, count)
            }.flatMapLatest { (mainMenu, count) ->
                mainMenu?.displayableItems?.let { items ->
                    val subMenuFlowList = items.map { menuItem ->
                        videoRepo.getSubMenu(menuItem.id, menuItem.menuType)
                    }
                    // Emits only after every sub-menu flow has emitted. Sub-menus with no
                    // displayable items are dropped, and each remaining first item is paired with
                    // the same bookmark count.
                    combine(subMenuFlowList) { videoSubMenuArray ->
                        videoSubMenuArray.mapNotNull { it?.displayableSubMenuItems?.firstOrNull() }
                            .map { Pair(it, count) }.toList()
                    }
                } ?: flowOf(emptyList<Pair<SubMenuItem, Int>>())
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Once an error is caught the stream has ended, so videoMenus keeps its last
                    // value from then on.
                    Log.e("Live TV", "error fetching data ", it)
                }.collect {
                    _feed.value = _feed.value.copy(videoMenus = it)
                }
        }
        launchBreakingNewsUpdates()
        viewModelScope.launch {
            // Shows the first breaking item whose id differs from the stored tag. The region is
            // read once here, when this collector starts.
            appDataStore.getBreakingNewsTag()
                .combine(topStoriesRepo.getBreakingNews(currentRegion.first().id)) { tag, data ->
                    data.firstOrNull { item -> item.id?.toString() != tag }
                }
                .flowOn(Dispatchers.IO)
                .collect {
                    // Null when the list is empty or every item matches the tag, which hides the
                    // banner.
                    _breakingNewsItem.value = it
                }
        }
        viewModelScope.launch {
            currentRegion.collect {
                // This also runs for the first region emitted, not only when the region changes.
                _selectedItem.value = null
                topStoriesCache.clear()
            }
        }
        viewModelScope.launch {
            _categories.collect {
                // isLoading is true exactly while categories holds Loading.
                _isLoading.value = it is ContentState.Loading
            }
        }
        viewModelScope.launch {
            topStoriesRepo.getSubMenu(TopStoriesSubMenuType.MAIN_MENU.menuId)
                .flowOn(Dispatchers.IO)
                .collect { subMenu ->
                    selectedSubMenu = subMenu?.displayableSubMenuItems?.firstOrNull()
                }
        }
        viewModelScope.launch {
            audioRepo.getAudioMenu()
                .flatMapLatest {
                    // Only the first audio menu item is followed. With no items, audioMenu becomes
                    // null.
                    it.items.firstOrNull()?.let { item ->
                        audioRepo.getSubMenuFlow(item.id)
                    } ?: flowOf(null)
                }
                .flowOn(Dispatchers.IO)
                .collect { subMenu ->
                    _feed.value = _feed.value.copy(audioMenu = subMenu)
                }
        }
    }

    // Started from init and again on every refresh
    private fun launchBreakingNewsUpdates() {
        viewModelScope.launch {
            topStoriesRepo.observeBreakingNews().collect { result ->
                result.onLoading {
                    _breakingNews.value = ContentState.Loading
                }.onError {
                    _breakingNews.value = ContentState.Error(it)
                }.onSuccess {
                    _breakingNews.value = ContentState.Success(it?.items ?: emptyList())
                    if (it?.items?.isNotEmpty() == true)
                        // The tag is stored only for a non-empty result, so an empty response
                        // keeps the previous tag.
                        appDataStore.setBreakingNewsTag(it.latestTag)
                }
            }
        }
    }

    fun refresh() {
        // A monotonic mark, so changes to the wall clock do not affect it.
        lastRefreshTime = TimeSource.Monotonic.markNow()
        launchBreakingNewsUpdates()
        // selectedCategory is lateinit, so calling refresh before any selectCategory throws.
        selectCategory(selectedCategory)
    }

    fun selectCategory(selectedItem: CategoryItem) {
        // Clearing first means the next loading emission replaces what is currently shown.
        topStoriesCache.clear()
        selectedCategory = selectedItem
        _categories.value = ContentState.Loading
        viewModelScope.launch {
            topStoriesRepo.getTopStories(selectedItem.id)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    it.onLoading {
                        // Once this category has stories cached, a later loading emission keeps
                        // them on screen instead of showing a spinner.
                        if (topStoriesCache[selectedItem] == null)
                            _categories.value = ContentState.Loading
                    }.onError {
                        _categories.value = ContentState.Error(it)
                    }.onSuccess {
                        // A success carrying null throws here.
                        topStoriesCache[selectedItem] = it!!.items
                        _categories.value = ContentState.Success(it.items)
                    }
                }
        }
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
                    Utils.and(
                        Utils.ScreenName.TOP_STORIES,
                        viewModel.selectedCategory.title.lowercase()
                    ),
                    Utils.ScreenName.TOP_STORIES,
                    Utils.and(
                        Utils.ScreenName.TOP_STORIES,
                        viewModel.selectedCategory.title.lowercase()
                    )
                ),
                ContentInfo(
                    contentTitle = item.title,
                    contentId = item.attributes.id,
                    contentPubDateTime = item.pubDateTime?.asCCsISO8601()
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
