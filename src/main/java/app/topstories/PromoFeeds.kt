/*
 * Titled promotional feed section with a link and news items; every field defaults to empty.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

data class PromoFeeds(
    val title: String="",
    val subTitle: String="",
    val url: String="",
    val items: List<NewsItem> = listOf())
