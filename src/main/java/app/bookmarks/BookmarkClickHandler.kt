/*
 * Saves or removes one bookmark depending on the `bookmarked` flag it was built with. When the
 * flag is false it only removes the bookmark from the repository. When it is true it reads the
 * current region once, sends a link-click analytics event describing the story, and then adds the
 * bookmark.
 */
package app.bookmarks

import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.FormAttributes
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkModel
import com.prilano.citynews.service.dataprovider.domain.model.toBookmark
import formatting.DateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class BookmarkClickHandler(
    private val bookmark: BookmarkModel,
    private val viewModel: BookmarksViewModel,
    private val bookmarked: Boolean
) {
    suspend fun handle(scope: CoroutineScope) {
        if (!bookmarked) {
            viewModel.repository.removeBookmark(bookmark.toBookmark())
        } else {
            // `first()` suspends until the region flow emits, then takes just that one value;
            // later region changes do not affect this event.
            val region = viewModel.region.first()
            viewModel.analytics.sendLinkClicksEvent(
                pageInfo =
                    PageInfo(
                        selectedRegion = region.regionName,
                        name = Utils.ScreenName.BOOKMARK_SAVED_STORIES,
                        section = Utils.ScreenName.BOOKMARK,
                        subSection = Utils.ScreenName.BOOKMARK_SAVED_STORIES,
                    ),
                contentInfo =
                    ContentInfo(
                        contentName = bookmark.title,
                        cMSID = bookmark.id,
                        publishedDate =
                            bookmark.pubDateTime?.let { DateFormatter.formatDate(it) },
                    ),
                formAttributes = FormAttributes(addBookmarkEvent = 1),
            )
            // The add runs after the analytics call, so a failing analytics call would stop the
            // bookmark from being stored.
            viewModel.repository.addBookmark(bookmark.toBookmark())
        }
    }
}
