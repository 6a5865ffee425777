/*
 * A composable slot that shows the story meta of the news item inside newsWithAd in the style
 * newsWithAd1. It skips when the composer is skipping and no input changed.
 */
package app.topstories

import androidx.compose.runtime.Composer
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd
import style.NewsItemStyle

internal class NewsWithAdContent(
    private val newsWithAd: NewsWithAd,
    private val newsWithAd1: NewsItemStyle,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        if (changedFlags and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws ClassCastException unless newsWithAd is a NewsWithAd.News.
            val itemNews = (newsWithAd as NewsWithAd.News).newsItem
            renderStoryMeta(
                itemNews,
                newsWithAd1,
                composer,
                0x0
            )
        }
    }
}
