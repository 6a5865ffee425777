/*
 * Wraps one breaking news item and its dismiss callback as a Compose function of composer and
 * changed flags, which draws that item through renderBreakingNews.
 */
package app.topstories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import kotlin.jvm.internal.Lambda

// Recomposes the breaking news entry with the captured arguments
@Suppress("LambdaName")
internal class BreakingNewsItemLambda(
    private val item: BreakingNews.Item,
    private val onDismiss: BreakingNewsItemClick,
    private val changedBits: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The passed changed value is ignored; the stored bits get their lowest bit set, so stored
        // 4 becomes 5.
        val flags = updateChangedFlags(changedBits or 1)
        TopStoriesComposables.renderBreakingNews(item, onDismiss, composer, flags)
    }
}
