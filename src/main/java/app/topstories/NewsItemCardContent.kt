/*
 * Composable content for a news item that renders either the DUAL item bar with a remembered
 * bookmark action (type 0) or the time and bookmark row (type 1), depending on which constructor
 * built it. The bar is given a BookmarkAction that sends the item to region, together with the
 * shared IGNORE_INDEX function.
 */
package app.topstories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import style.NewsItemStyle

internal class NewsItemCardContent private constructor(
    private val type: Int,
    private val mutationQueue: NewsItem,
    private val region: Function1<Any?, Any?>,
    private val map: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds type 1, whose branch only calls renderTimeAndBookmark with the item, region and
     * flags.
     */
    constructor(
        map: Int,
        region: Function1<Any?, Any?>,
        mutationQueue: NewsItem,
    ) : this(1, mutationQueue, region, map)

    // stringId is accepted but not used.
    constructor(
        mutationQueue: NewsItem,
        region: Function1<Any?, Any?>,
        stringId: Int,
        map: Int,
    ) : this(0, mutationQueue, region, map)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (type) {
            0 -> if (changedFlags and 0xb == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Remembered bookmark action keyed on the callback and the item.
                composer.startReplaceableGroup(511388516)
                // The non-short-circuit or makes both changed calls run, so each records its value
                // in the slot table; with || the item would go unrecorded whenever region changed.
                val invalid = composer.changed(region) or composer.changed(mutationQueue)
                var bookmarkAction = composer.rememberedValue()
                // A new action is stored when either key changed or nothing was remembered yet, so
                // the same instance survives recompositions with equal inputs.
                if (invalid || bookmarkAction == Composer.Empty) {
                    bookmarkAction = BookmarkAction(1, region, mutationQueue)
                    composer.updateRememberedValue(bookmarkAction)
                }
                composer.endReplaceableGroup()
                // The flags move map's 0x70 slot down into the first slot: map 0x20 gives 0x4, and
                // 0x30db4 after the OR.
                renderNewsItemBar(
                    mutationQueue,
                    NewsItemStyle.DUAL,
                    3,
                    true,
                    bookmarkAction as Function1<Any?, Any?>,
                    LazyListSpacerFactory.IGNORE_INDEX,
                    composer,
                    (map shr 3 and 0xe) or 0x30db0,
                    0,
                )
            }

            else -> renderTimeAndBookmark(
                mutationQueue,
                region,
                composer,
                updateChangedFlags(map or 0x1),
            )
        }
    }
}
