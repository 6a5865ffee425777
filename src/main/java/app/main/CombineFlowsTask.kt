/*
 * Combines the selected-region and first-run flows and writes MainData or InitialMainState into
 * regionStateFlow. Combine waits until both flows have emitted once, and collect() keeps running
 * for as long as either source flow stays active.
 */
package app.main

import app.mainstate.InitialMainState
import app.navigation.MainData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CombineFlowsTask(private val host: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        combine(host.selectedRegionFlow, host.firstRunFlow) { region, firstRun ->
            // The header takes the region once first-run setup is done.
            host.regionStateFlow.value = if (firstRun) MainData(region) else InitialMainState
        }.collect()
    }
}
