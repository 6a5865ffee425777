/*
 * A one-argument function whose result is chosen by the number given at construction, with one
 * shared instance in the companion for each of the two outcomes.
 */
package app.topstories

import androidx.compose.foundation.lazy.grid.GridItemSpan
import kotlin.jvm.internal.Lambda

internal class LazyListSpacerFactory(
    arity: Int,
    private val visibleRange: Int,
) : Lambda<Any>(arity), Function1<Any?, Any> {
    override fun invoke(scope: Any?): Any {
        // The argument is never read: 0 yields Unit, and any other value yields a span of 2.
        return when (visibleRange) {
            0 -> Unit
            else -> GridItemSpan(2)
        }
    }

    companion object {
        // Takes an index and does nothing.
        @JvmField
        val IGNORE_INDEX = LazyListSpacerFactory(1, 0)

        // Grid item span covering two cells.
        @JvmField
        val TWO_CELL_SPAN = LazyListSpacerFactory(1, 1)
    }
}
