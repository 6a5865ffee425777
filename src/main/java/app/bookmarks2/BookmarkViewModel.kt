/*
 * Tracks bookmark changes and sends a link-click analytics event when a bookmark is added.
 * addBookmarkAndTrack reads the current region, sends the event, stores the bookmark and then
 * calls openUrl. removeBookmark also calls openUrl after deleting. openUrl launches a coroutine
 * that sets isLoading to whether that URL is bookmarked, so isLoading follows the bookmark state
 * of the URL touched last.
 */
package app.bookmarks2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.FormAttributes
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.Bookmark
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepository
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl
import consent.FlowMapper
import formatting.DateFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BookmarkViewModel(
    bookmarksRepository: BookmarksRepositoryImpl,
    val analyticsManager: CityNewsAnalyticsManager,
    regionRepository: RegionRepositoryImpl,
) : ViewModel() {

    private val bookmarksRepository: BookmarksRepository = bookmarksRepository

    val selectedRegionFlow = FlowMapper(regionRepository.getSelectedRegion(), 9)

    /**
     * Starts false, and only openUrl writes it, with the result of isBookmarked.
     */
    private val _loadingState = MutableStateFlow(false)
    val isLoading = _loadingState.asStateFlow()

    /**
     * The event is sent before the bookmark is stored, so it still goes out if addBookmark then
     * throws.
     */
    suspend fun addBookmarkAndTrack(bookmark: Bookmark) {

        // first() suspends until the region flow emits, then takes that single value and stops
        // collecting.
        val region = selectedRegionFlow.first()
        // With no page name on the bookmark, a fallback is built by chaining Utils's and over a
        // literal prefix, the region name and the title, and this reads the region flow a second
        // time.
        analyticsManager.sendLinkClicksEvent(
            pageInfo = PageInfo(
                region.regionName,
                bookmark.pageName
                    ?: with(Utils) { "localdaily".and(selectedRegionFlow.first().regionName).and(bookmark.title) },
                Utils.ScreenName.TOP_STORIES_DETAIL,
                with(Utils) { Utils.ScreenName.TOP_STORIES_DETAIL.and(bookmark.category.orEmpty()) },
            ),
            contentInfo =
                ContentInfo(
                    contentName = bookmark.title,
                    cMSID = bookmark.id,
                    publishedDate = bookmark.pubDateTime?.let { DateFormatter.formatDate(it) },
                ),
            formAttributes = FormAttributes(addBookmarkEvent = 1)
        )

        // Awaited before openUrl, so the follow-up check already sees the new bookmark.
        bookmarksRepository.addBookmark(bookmark)
        openUrl(bookmark.url)
    }


    /**
     * True only when the repository's count for the URL is above zero.
     */
    suspend fun isBookmarked(url: String) = bookmarksRepository.isBookmarked(url)
        .let { it > 0 }


    suspend fun removeBookmark(url: String) {
        bookmarksRepository.removeBookmark(url)
        openUrl(url)

    }

    /**
     * Opens nothing itself. It launches into viewModelScope and returns at once, and the check is
     * cancelled if the ViewModel is cleared.
     */
    fun openUrl(url: String) {
        viewModelScope.launch { _loadingState.value = isBookmarked(url) }
    }
}
