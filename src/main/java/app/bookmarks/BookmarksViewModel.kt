package app.bookmarks

import advertising.feed.Ad2
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.AdvertisingIds
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkModel
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepository
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl
import consent.FlowMapper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The saved-stories screen: the bookmark list, a page view (and the video pre-roll config) per
 * selected region, and the jobs its rows start (BookmarkClickHandler, OpenBookmarkAction).
 */
class BookmarksViewModel(
    bookmarksRepository: BookmarksRepositoryImpl,
    val analytics: CityNewsAnalyticsManager,
    val application: Application,
    regionRepository: RegionRepositoryImpl,
    val advertisingIds: AdvertisingIds,
) : ViewModel() {

    val repository: BookmarksRepository = bookmarksRepository

    /** The selected region; waits until one is chosen. */
    val region: Flow<Region> = FlowMapper(regionRepository.getSelectedRegion(), 9)

    /** The saved bookmarks, newest state as of the last load, each with its date as shown. */
    val bookmarkList = MutableStateFlow<List<BookmarkModel>>(emptyList())

    /** How a bookmark's saved date is shown. */
    val dateFormat: DateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())

    /** The pre-roll ad config for videos opened from this screen; null until loaded. */
    var ad: Ad2? = null

    init {
        viewModelScope.launch { RegionObserver(this@BookmarksViewModel).observe(this) }
        loadBookmarks()
    }

    fun loadBookmarks() {
        viewModelScope.launch { BookmarkListLoader(this@BookmarksViewModel).load(this) }
    }

    /** Adds (true) or removes (false) the row's bookmark; see BookmarkClickHandler. */
    fun setBookmarked(bookmark: BookmarkModel, bookmarked: Boolean) {
        viewModelScope.launch { BookmarkClickHandler(bookmark, this@BookmarksViewModel, bookmarked).handle(this) }
    }
}
