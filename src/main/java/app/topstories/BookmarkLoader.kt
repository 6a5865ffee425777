/*
 * Keeps bookmark flags in sync. Whenever the categories state, the feed state or the bookmark list
 * emits, a news item is flagged if any bookmark matches its id or its link. The function suspends
 * for as long as it collects.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun TopStoriesViewModel.loadBookmarks() {
    combine(_categoriesState, _feedState, bookmarksRequest.await()) { categoriesState, feedState, bookmarks ->
        if (categoriesState is SuccessState) {
            val updatedNewsItems = categoriesState.newsItems.map { newsItem ->
                if (newsItem is NewsWithAd.News){
                    val item = newsItem.newsItem
                    item.isBookmarked = bookmarks.any { it.id == item.attributes.id || it.url == item.link }
                }
                newsItem
            }
            // Re-emits a new SuccessState so observers see the updated flags, with the promo feeds
            // carried over unchanged.
            _categoriesState.emit(SuccessState(updatedNewsItems, categoriesState.promoFeeds))
        }

        feedState.items.map { it.isBookmarked = bookmarks.any { bookmarkItem -> bookmarkItem.id == it.attributes.id ||bookmarkItem.url == it.link } }
    }.collect()
}
