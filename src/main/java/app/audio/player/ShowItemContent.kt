/*
 * Draws one show with the given modifier and click handler, as a ShowCard for kind 0 and as a
 * ShowItem for any other kind.
 */
package app.audio.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show
import components.ShowCard
import components.ShowItem

class ShowItemContent(
    private val show: Show,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val flags: Int,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ShowCard(show, modifier, onClick = onClick)
            else -> ShowItem(show, modifier, onClick = onClick)
        }
    }
}
