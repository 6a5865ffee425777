/*
 * Feeds the stored regions string (empty by default), both menus and the current region into
 * MenuLoader. Once all four flows have emitted, any new value reruns the loader; collect() only
 * keeps the combined flow running.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.datastore.topStoriesRegionsKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * Top Stories Collector
 */
class TopStoriesCollector(
    private val viewModel: TopStoriesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        combine(
            viewModel.dataStore.getData(topStoriesRegionsKey, ""),
            viewModel.topStoriesRepo.getTopStoriesMenu(),
            viewModel.topStoriesRepo.getPromoFeedsMenu(),
            viewModel.currentRegion,
            MenuLoader(viewModel)
        ).collect()
    }
}
