/*
 * Sends a page-view analytics event for a news item through the view model's analytics manager. It
 * tags the event with the selected region and builds content details from the item's title, type,
 * author, id and formatted publish date.
 */
package app.bookmarks2

import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import formatting.DateFormatter
import kotlinx.coroutines.flow.first

suspend fun BookmarkViewModel.trackPageView(item: NewsItem) {
    // The region is read once here and reused for the fallback page name, unlike
    // addBookmarkAndTrack, which reads the flow twice.
    val region = selectedRegionFlow.first()
    analyticsManager.sendPageViewEvent(
        PageInfo(
            region.regionName,
            item.attributes.pageName ?: with(Utils) { "localdaily".and(region.regionName).and(item.title) },
            Utils.ScreenName.TOP_STORIES_DETAIL,
            with(Utils) {
                // The screen name is combined with the item's category, or with an empty string
                // when the category is null.
                Utils.ScreenName.TOP_STORIES_DETAIL.and(
                item.attributes.category.orEmpty()
            ) },
        ),
        contentInfo = ContentInfo(
            contentTitle = item.title,
            contentName = item.title,
            contentType = item.attributes.type,
            publishedDate = DateFormatter.formatDate(item.pubDateTime),

            authorName = item.author,
            cMSID = item
                .attributes.id,
        ),
    )
}
