/*
 * Collects the value stored under the breaking-news key and passes each one to a
 * BreakingNewsCollector; observe suspends while the collection runs.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.datastore.breakingNewsKey
import kotlinx.coroutines.CoroutineScope

class BreakingNewsObserver(
    private val viewModel: TopStoriesViewModel
) {

    suspend fun observe(scope: CoroutineScope) {
        viewModel.appDataStore.getData(breakingNewsKey, "")
            .collect(BreakingNewsCollector(viewModel, scope))
    }
}
