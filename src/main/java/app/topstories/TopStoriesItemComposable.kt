/*
 * Renders one top stories entry. An ad entry goes to the ad renderer with the style map, and a
 * news entry goes to the news renderer with its body and meta content composables. Handlers are
 * remembered per entry, so recomposition keeps the same lambda instances until the handler or the
 * entry changes.
 */
package app.topstories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.style.AdStyle
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd

class TopStoriesItemComposable(
    private val ad: NewsWithAd,
    private val adStyleMap: Map<AdStyle, String?>,
    private val onNewsClick: (Any) -> Unit,
    private val columnSpan: Int,
    private val onItemClick: (NewsWithAd) -> Unit,
    private val style: AdStyle,
    private val state: MutableIntState
) {

    @Composable
    operator fun invoke() {
        when (val adItem = ad) {
            is NewsWithAd.Ad -> {
                TopStoriesComposables.renderAd(ad = adItem, adStyleMap = adStyleMap)
            }
            is NewsWithAd.News -> {
                val newsItem = adItem.newsItem
                // Show more passes the entry to onNewsClick and a tap passes it to onItemClick;
                // the meta content receives this News entry, which the cast in
                // NewsItemWithAdComposable requires.
                TopStoriesComposables.renderNewsItem(
                    newsItem = newsItem,
                    onShowMoreClick = remember(onNewsClick, adItem) { { onNewsClick(adItem) } },
                    onItemClick = remember(onItemClick, adItem) { { _: Any? -> onItemClick(adItem) } },
                    itemStyle = style,
                    content = { NewsItemContentComposable(adItem, style)() },
                    metaContent = {
                        NewsItemWithAdComposable(adItem, style, onItemClick, columnSpan, state)()
                    }
                )
            }
        }
    }
}
