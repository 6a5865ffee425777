/*
 * Binds one breaking news item to a click handler, so a no-argument invoke calls the handler with
 * it.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews

/**
 * Breaking News Item Click
 */
class BreakingNewsItemClick(
    private val onClick: (BreakingNews.Item) -> Unit,
    private val item: BreakingNews.Item
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
