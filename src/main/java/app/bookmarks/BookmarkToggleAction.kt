/*
 * A no-argument click action that passes the inverse of the model's current `bookmarked` flag to
 * the callback.
 */
package app.bookmarks

import com.prilano.citynews.service.dataprovider.domain.model.BookmarkModel

internal class BookmarkToggleAction(
    private val bookmarkModel: BookmarkModel,
    private val onBookmarkedChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onBookmarkedChange(!bookmarkModel.bookmarked)
    }
}
