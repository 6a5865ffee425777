/*
 * A restart lambda that calls renderNewsItemBar again with every captured value, so the bar can be
 * recomposed on its own.
 */
package app.topstories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import style.NewsItemStyle

internal class BookmarkTextStyle(
    private val source: NewsItem,
    private val dimensions: NewsItemStyle,
    private val render: Int,
    private val inspectorTree: Boolean,
    private val blocks: Function1<Any?, Any?>,
    private val text: Function1<Any?, Any?>,
    private val style: Int,
    private val resourceId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // The incoming flags are ignored; instead, style with bit 0 set goes through
        // updateChangedFlags, and resourceId is passed on unchanged as the last argument.
        renderNewsItemBar(
            source,
            dimensions,
            render,
            inspectorTree,
            blocks,
            text,
            composer,
            updateChangedFlags(style or 1),
            resourceId,
        )
    }
}
