/*
 * A Boolean callback that drops its value and passes the news item inside newsWithAd to
 * onItemClick; the cast throws for non-News values.
 */
package app.topstories

import actions.ActionReference
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd

internal class NewsWithAdToggleCallback(
    private val onItemClick: ActionReference,
    private val newsWithAd: NewsWithAd,
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        val item = (newsWithAd as NewsWithAd.News).newsItem
        onItemClick.invoke(item)
    }
}
