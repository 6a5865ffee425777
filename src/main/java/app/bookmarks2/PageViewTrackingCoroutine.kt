package app.bookmarks2

import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import formatting.DateFormatter
import kotlinx.coroutines.flow.first

suspend fun BookmarkViewModel.trackPageView(item: NewsItem) {
    // Suspends until selectedRegionFlow emits a value.
    val region = selectedRegionFlow.first()
    // Without a pageName, Utils.and builds one from "localdaily", the region name and the title.
    analyticsManager.sendPageViewEvent(
        PageInfo(
            region.regionName,
            item.attributes.pageName ?: Utils.and(Utils.and("localdaily", region.regionName), item.title),
            Utils.ScreenName.TOP_STORIES_DETAIL,
            Utils.and(
                Utils.ScreenName.TOP_STORIES_DETAIL,
                item.attributes.category
            ),
        ),
        contentInfo = ContentInfo(
            articleHeadline = item.title,
            eventDetail = item.title,
            articleFormat = item.attributes.type,
            articleDate = DateFormatter.formatDate(item.pubDateTime),

            authors = item.author,
            contentIdCode = item
                .attributes.id,
        ),
    )
}
