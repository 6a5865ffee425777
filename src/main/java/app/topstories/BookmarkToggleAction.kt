/*
 * Turns a news item and a one-argument function into a no-argument action whose argument depends
 * on type.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

internal class NewsItemActionCallback(
    private val type: Int,
    private val res: Function1<Any?, Any?>,
    private val it: NewsItem,
) : Function0<Unit> {
    override fun invoke() {
        // Type 1 passes the item itself, while 0 and any other type pass the negated bookmark
        // flag, so an item with isBookmarked true sends false.
        when (type) {
            0 -> res.invoke(!it.isBookmarked)
            1 -> res.invoke(it)
            else -> res.invoke(!it.isBookmarked)
        }
    }
}
