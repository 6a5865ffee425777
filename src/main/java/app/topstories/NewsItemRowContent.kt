/*
 * A restart lambda for renderNewsItem that re-invokes it with every captured field, ignoring the
 * changed value it receives.
 */
package app.topstories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import style.NewsItemStyle

internal class NewsItemRowContent(
    private val it: NewsItem,
    private val modifier: Function0<Any?>,
    private val callback: Function1<Any?, Any?>,
    private val modifier1: Modifier,
    private val eventId: NewsItemStyle,
    private val uiState: ComposableLambda,
    private val deviceInfo: ComposableLambda,
    private val changedFlags: Int,
    private val typeId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags is the only value altered, gaining bit 0 and passing through
        // updateChangedFlags, while typeId goes through as the last argument.
        renderNewsItem(
            it,
            modifier,
            callback,
            modifier1,
            eventId,
            uiState,
            deviceInfo,
            composer,
            updateChangedFlags(changedFlags or 1),
            typeId
        )
    }
}
