/*
 * Collects the given flow into an EventCollector bound to the top stories fragment, starting that
 * collection each time the font size fragment's view lifecycle reaches STARTED.
 */
package app.topstories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.collectors.EventCollector
import app.fontsize.FontSizeFragment
import com.prilano.citynews.feature.topstories.TopStoriesFragment
import kotlinx.coroutines.flow.Flow

class LifecycleCollector(
    private val fragment: FontSizeFragment,
    private val flow: Flow<Any?>,
    private val topStoriesFragment: TopStoriesFragment,
) {
    suspend fun collect() {
        // Collection is cancelled when the view drops below STARTED and restarts from scratch when
        // it returns; the call suspends until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(
                EventCollector(
                    topStoriesFragment,
                    6
                )
            )
        }
    }
}
