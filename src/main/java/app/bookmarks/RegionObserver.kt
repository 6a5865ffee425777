/*
 * Starts a fresh page-view tracker for each region the view model emits. `collectLatest` cancels
 * the tracker for the previous region when a new one arrives.
 */
package app.bookmarks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class RegionObserver(private val viewModel: BookmarksViewModel) {
    suspend fun observe(scope: CoroutineScope) {
        viewModel.region.collectLatest { region -> RegionPageViewTracker(viewModel).track(region) }
    }
}
