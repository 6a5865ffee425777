package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CombineFlowsTask(private val host: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // collect() with no action only keeps the combined upstream running; each combination is
        // discarded.
        combine(host.selectedRegionFlow, host.isFirstRunFlow, VideoViewModel(host, null, 1)).collect()
    }
}
