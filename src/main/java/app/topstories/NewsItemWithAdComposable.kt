/*
 * Renders the meta row of a news entry and keeps its show-more value in an int state that is
 * passed in.
 */
package app.topstories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.style.AdStyle
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd

class NewsItemWithAdComposable(
    private val ad: NewsWithAd,
    private val style: AdStyle,
    private val onItemClick: (NewsWithAd) -> Unit,
    columnSpan: Int,
    private val state: MutableIntState
) {

    @Composable
    operator fun invoke() {
        // Precondition: ad must be NewsWithAd.News; an ad entry makes this cast throw.
        val newsItem = (ad as NewsWithAd.News).newsItem
        // Both lambdas are remembered by their keys, so they are rebuilt only when the handler,
        // the entry or the state object changes.
        TopStoriesComposables.renderStoryMeta(
            newsItem,
            style,
            state.intValue,
            onclick = remember(onItemClick, ad) { { _: Any? -> onItemClick(ad) } },
            onShowMoreClick = remember(state) { { value: Int -> state.intValue = value } }
        )
    }
}
