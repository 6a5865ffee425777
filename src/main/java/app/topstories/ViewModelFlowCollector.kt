package app.topstories

import advertising.feed.Ad2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the region's ad configuration in the view model; kind 0 is the video pre-roll ad.
 */
class ViewModelFlowCollector(
    private val viewModel: TopStoriesViewModel,
    private val kind: Int,
) : FlowCollector<Ad2?> {
    override suspend fun emit(value: Ad2?) {
        when (kind) {
            0 -> viewModel.prerollAd = value
            else -> throw IllegalArgumentException("ViewModelFlowCollector kind $kind")
        }
    }
}
