/*
 * Collects the font-size flow while the fragment's view is at least CREATED. Collection restarts
 * each time the view re-enters that state and is cancelled when the view is destroyed, so it must
 * start while a view exists.
 */
package app.fontsize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ViewLifecycleCollector(
    private val fragment: FontSizeFragment,
    private val flow: Flow<Any?>,
) {
    suspend fun collectWithLifecycle() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val collector = FontSizeCollector(fragment, flow)
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collector.collectFontSize()
        }
    }
}
