/*
 * Draws one row of a lazy list from either a list of shows or a list of region options, chosen by
 * mode. Mode 0 draws a ShowItem and mode 1 a ShowCard, each with a click action bound to its show.
 * The region constructor fixes mode 2, which draws a selectable option followed by a 10 dp gap.
 */
package app.audio.player

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show
import components.ShowCard
import components.ShowItem
import components.VSpace
import model.RegionOption
import app.region.RegionViewModel
import preferences.RegionOptionItem

class ShowListItemContent private constructor(
    private val mode: Int,
    private val items: List<*>,
    private val handler: Any
) {

    constructor(shows: List<Show>, onShowClick: (Show) -> Unit, flags: Int, mode: Int) :
        this(mode, shows, onShowClick)

    constructor(regions: List<RegionOption>, viewModel: RegionViewModel) : this(2, regions, viewModel)

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (mode) {
            0 -> {
                val show = items[index] as Show
                val onShowClick = handler as (Show) -> Unit
                // remember is keyed on the callback and the show, so the same action object is
                // reused across recompositions until either of them changes.
                val onClick = remember(onShowClick, show) { ShowClickAction(onShowClick, show, 0) }
                ShowItem(show = show, selectionState = null, onClick = onClick)
            }
            1 -> {
                val show = items[index] as Show
                val onShowClick = handler as (Show) -> Unit
                val onClick = remember(onShowClick, show) { ShowClickAction(onShowClick, show, 1) }
                ShowCard(show = show, selectionState = null, onClick = onClick)
            }
            else -> {
                val viewModel = handler as RegionViewModel
                // A selection is sent to the view model through a bound method reference.
                RegionOptionItem(items[index] as RegionOption, viewModel::updateSelectedRegion)
                VSpace(Modifier.height(10.dp))
            }
        }
    }
}
