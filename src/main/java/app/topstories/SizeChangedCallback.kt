/*
 * Layout callback that converts the measured height from pixels to Dp with the given density and
 * stores it in sizeState; at density 2, 300 px becomes 150 dp.
 */
package app.topstories

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Size Changed Callback
 */
class SizeChangedCallback(
    private val density: Density,
    private val sizeState: MutableState<Dp?>,
    private val mode: Int
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val height = coordinates.size.height
        sizeState.value = with(density) { height.toDp() }
    }
}
