/*
 * Toggles the bookmark for an item's link: an existing bookmark is removed, otherwise the item is
 * added with a click event. An item without a link is ignored.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

internal suspend fun TopStoriesViewModel.toggleBookmark(newsItem: NewsItem) {
    val url = newsItem.link ?: return
    val bookmarked = TopStoriesViewModel.checkBookmarked(this, url)
    if (bookmarked) {
        bookmarksRepo.removeBookmark(url = url)
    } else {
        TopStoriesViewModel.addBookmarkAndSendClick(this, newsItem)
    }
}
