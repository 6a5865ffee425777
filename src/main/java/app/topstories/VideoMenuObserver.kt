/*
 * Feeds each video menu emission to a LiveVideoMenuCollector, which loads schedules in the given
 * scope.
 */
package app.topstories

import kotlinx.coroutines.CoroutineScope

class VideoMenuObserver(private val viewModel: TopStoriesViewModel) {
    suspend fun observe(value: CoroutineScope) {
        viewModel.videoRepo.getVideoMenu().collect(
            LiveVideoMenuCollector(viewModel, value)
        )
    }
}
