/*
 * Wraps one repository call that fetches breaking news for the type given at construction; each
 * fetch call repeats the request.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.utils.Result

class BreakingNewsFetcher(
    private val viewModel: TopStoriesViewModel,
    private val newsType: String
) {
    suspend fun fetch(): Result<BreakingNews?> {
        return viewModel.topStoriesRepo.getBreakingNews(newsType)
    }
}
