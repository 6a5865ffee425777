/*
 * Keeps the notification tags in step with the alert toggles, the selected region and the
 * first-run flag by combining five view-model flows and passing each combination to
 * NotificationTagUpdater.
 */
package app.main

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class BreakingAlertsCollector(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        // The tag update runs inside the combine transform, after all five flows have emitted once
        // and on every change after that. Its Unit results are only drained, so
        // distinctUntilChanged passes just the first of them.
        combine(
            viewModel.breakingAlertsFlow,
            viewModel.trafficAlertsFlow,
            viewModel.weatherAlertsFlow,
            viewModel.selectedRegionFlow,
            viewModel.firstRunFlow,
            NotificationTagUpdater(viewModel)::invoke
        ).distinctUntilChanged().collect()
    }
}
