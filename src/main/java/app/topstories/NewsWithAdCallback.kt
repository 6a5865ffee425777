/*
 * A Boolean callback that ignores its argument and sends the news item inside newsWithAd to
 * onItemClick; any other NewsWithAd kind makes the cast throw.
 */
package app.topstories

import actions.ActionReference
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd

internal class NewsWithAdCallback(
    private val onItemClick: ActionReference,
    private val newsWithAd: NewsWithAd,
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        val item = (newsWithAd as NewsWithAd.News).newsItem
        onItemClick.invoke(item)
    }
}
