/*
 * Pager page content for news items. For each page index it completes the changed flags for the
 * scope and the index, then either skips or renders that item as a 250 dp wide DUAL card. Each
 * item gets two remembered callbacks: one passes the item to count on click, and a BookmarkAction
 * passes it to inWrap. Two composable slots show the story meta and the item bar.
 */
package app.topstories

import actions.ActionReference
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import style.NewsItemStyle

internal class NewsListItemsContent(
    private val result: List<NewsItem>,
    private val count: NewsItemClickHandler,
    private val stringId: Int,
    private val inWrap: ActionReference,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        it: PagerScope,
        index: Int,
        composer: Composer,
        changedFlags: Int,
    ) {
        @Suppress(
            "NAME_SHADOWING",
            "UNCHECKED_CAST",
            "IMPLICIT_CAST_TO_ANY",
        )
        var changedFlags = changedFlags
        // Slot bits 0xe at 0 mean the caller left the scope's state open, so the composer is
        // asked: 0x4 if it changed, 0x2 if not.
        if (changedFlags and 0xe == 0) {
            changedFlags =
                changedFlags or if (composer.changed(it)) 0x4 else 0x2
        }
        // The index is resolved the same way in the next slot, giving 0x20 or 0x10.
        if (changedFlags and 0x70 == 0) {
            changedFlags =
                changedFlags or
                        if (composer.changed(index)) 0x20 else 0x10
        }
        // With 0x80 from the caller and both values unchanged, the flags are 0x92 and the page is
        // skipped; a changed scope gives 0x94, which masks to 0x90, so the page renders.
        if (changedFlags and 0x2db == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must be below result.size, or this lookup throws.
            val item = result[index]
            // Only the scope bits are kept, and they are handed to both slot lambdas as their
            // flags.
            val scopeFlags = changedFlags and 0xe

            // Remembered click action keyed on the callback and the item.
            composer.startReplaceableGroup(511388516)
            val clickInvalid = composer.changed(count) or composer.changed(item)
            var callback = composer.rememberedValue()
            if (clickInvalid || callback == Composer.Empty) {
                callback = NewsItemActionCallback(1, count, item)
                composer.updateRememberedValue(callback)
            }
            composer.endReplaceableGroup()

            // Remembered bookmark action keyed on the callback and the item.
            composer.startReplaceableGroup(511388516)
            val bookmarkInvalid = composer.changed(inWrap) or composer.changed(item)
            var changed = composer.rememberedValue()
            if (bookmarkInvalid || changed == Composer.Empty) {
                changed = BookmarkAction(0, inWrap, item)
                composer.updateRememberedValue(changed)
            }
            composer.endReplaceableGroup()

            renderNewsItem(
                item,
                callback as Function0<Any?>,
                changed as Function1<Any?, Any?>,
                Modifier.width(250.dp),
                NewsItemStyle.DUAL,
                composableLambda(composer, 867516508, true, RenderContext(item, scopeFlags, 0)),
                composableLambda(
                    composer,
                    -1325622243,
                    true,
                    NewsItemCardContent(item, inWrap, stringId, scopeFlags)
                ),
                composer,
                0x1b6c00,
                0x0,
            )
        }
    }
}
