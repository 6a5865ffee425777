/*
 * A composable slot that, when info is 0, renders a news item's story meta in the DUAL style and
 * otherwise renders its thumbnail, using callback as the flags it passes on.
 */
package app.topstories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import style.NewsItemStyle

internal class RenderContext(
    private val it: NewsItem,
    private val callback: Int,
    private val info: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (info) {
            0 -> {
                // Skips only while the composer is skipping and the flags mark no change, for
                // example flags 0x2 masked with 0xb give 0x2.
                if (changedFlags and 0xb == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The slot of callback at 0x70 moves down to 0xe, so callback 0x20 becomes 0x4
                    // and then 0x34 after the OR with 0x30.
                    renderStoryMeta(
                        it,
                        NewsItemStyle.DUAL,
                        composer,
                        0x30 or (callback shr 3 and 0xe),
                    )
                }
            }
            else -> renderThumbnailImage(
                it,
                composer,
                updateChangedFlags(callback or 0x1),
            )
        }
    }
}
