/*
 * Replaces the view model's `bookmarkList` with a one-time snapshot of stored bookmarks. Each
 * entry is converted to a `BookmarkModel` whose `displayDate` is formatted with the view model's
 * `dateFormat`.
 */
package app.bookmarks

import com.prilano.citynews.service.dataprovider.domain.model.toBookmarkModel
import dateutils.formatDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class BookmarkListLoader(private val viewModel: BookmarksViewModel) {
    suspend fun load(scope: CoroutineScope) {
        viewModel.bookmarkList.value =
            viewModel.repository.getAllBookmarks().first().map {
                it.toBookmarkModel().copy(displayDate = viewModel.dateFormat.formatDate(it.date))
            }
    }
}
