/*
 * A no-argument action that sends the news item wrapped in newsWithAd to onItemClick; other
 * NewsWithAd kinds fail the cast.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd

internal class NewsWithAdItemAction(
    private val onItemClick: ItemClickHandler,
    private val newsWithAd: NewsWithAd,
) : Function0<Unit> {

    override fun invoke() {
        val item = (newsWithAd as NewsWithAd.News).newsItem
        onItemClick.invoke(item)
    }
}
