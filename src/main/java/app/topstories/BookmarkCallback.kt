/*
 * A Boolean callback that ignores both its argument and id, and passes the stored news item to
 * callback.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

internal class BookmarkAction(
    private val id: Int,
    private val callback: Function1<Any?, Any?>,
    private val id1: NewsItem,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        callback.invoke(id1)
    }
}
