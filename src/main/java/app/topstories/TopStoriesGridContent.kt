/*
 * Adds one lazy grid item per top stories entry, choosing each entry's style and span from its
 * position, and inserts a full-width breaking news section before the entry at index 11.
 */
package app.topstories

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import app.style.AdStyle
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd

class TopStoriesGridContent(
    private val items: TopStoriesState,
    private val breakingNewsSection: PromoFeeds,
    private val onNewsClick: (Any) -> Unit,
    private val onItemClick: (NewsWithAd) -> Unit,
    private val onAdClick: () -> Unit,
    private val columnSpan: Int,
    private val adStyleMap: Map<AdStyle, String?>,
    private val state: MutableIntState
) : Function1<LazyGridScope, Unit> {
    
    override fun invoke(scope: LazyGridScope) {
        // Precondition: items must be SuccessState; any other state makes this cast throw.
        val itemsList = (items as SuccessState).newsItems
        
        itemsList.forEachIndexed { index, ad ->
            // Calculate style based on position
            val (style, span) = when (index) {
                0 -> AdStyle.HERO to 2 // Hero for first item
                1, 2 -> AdStyle.DUAL to 1 // Dual for items 2-3
                else -> AdStyle.DEFAULT to 2 // Default for rest
            }
            
            // Breaking news section goes right before the twelfth item
            if (index == 11) {
                // The section appears only if the list has at least twelve entries and the section
                // has items; otherwise it is skipped.
                if (breakingNewsSection.items.isNotEmpty()) {
                    // maxLineSpan makes the section cover the whole row, whatever the column
                    // count.
                    scope.item(span = { GridItemSpan(maxLineSpan) }) {
                        BreakingNewsSectionComposable(
                            breakingNewsSection,
                            onNewsClick,
                            onItemClick,
                            onAdClick,
                            columnSpan
                        )()
                    }
                }
            }

            // Every item gets the same int state, so a show-more change made in one entry is read
            // by all of them.
            scope.item(span = { GridItemSpan(span) }) {
                TopStoriesItemComposable(ad, adStyleMap, onNewsClick, columnSpan, onItemClick, style, state)()
            }
        }
    }
}
