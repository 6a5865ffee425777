/*
 * Follows the view model's current region; collectLatest cancels the running preroll config
 * collection whenever a new region arrives.
 */
package app.topstories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Preroll Collector
 */
class PrerollCollector(
    private val viewModel: TopStoriesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.currentRegion.collectLatest(PrerollRegionCollector(viewModel))
    }
}
