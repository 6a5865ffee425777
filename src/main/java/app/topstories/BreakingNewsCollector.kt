/*
 * Receives each breaking-news type string from a flow, fetches the matching breaking news through
 * a BreakingNewsFetcher, and writes the first returned item into the view model's breaking-news
 * state, or null when the fetch fails.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BreakingNewsCollector(
    private val viewModel: TopStoriesViewModel,
    private val scope: CoroutineScope
) : FlowCollector<String> {

    override suspend fun emit(newsType: String) {
        handleBreakingNews(newsType)
    }

    /**
     * Fetch breaking news data from the repository and update state.
     *
     * @param type The value stored under the breaking news key
     */
    private suspend fun handleBreakingNews(type: String) {
        val fetcher = BreakingNewsFetcher(viewModel, type)
        // The async is awaited at once, so each emission finishes its fetch before emit returns.
        val result = scope.async { fetcher.fetch() }.await()

        when (result) {
            is Result.Success -> {
                val firstItem = result.data?.item?.firstOrNull()
                // A success with no items leaves the previous item in place instead of clearing
                // it.
                if (firstItem != null) {
                    viewModel._breakingNewsItem.update { firstItem }
                }
            }
            is Result.Error -> {
                viewModel._breakingNewsItem.update { null }
            }
        }
    }
}
