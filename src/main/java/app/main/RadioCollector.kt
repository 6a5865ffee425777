package app.main

import com.prilano.citynews.ui.main.MainActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the given flow into a [MainUiUpdater] for the activity.
 */
class RadioCollector(private val viewModel: StateFlow<Boolean>, private val activity: MainActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Passes 5 where MenuCollector passes 4; suspends until the flow completes or is
        // cancelled.
        viewModel.collect(MainUiUpdater(activity, 5))
    }
}
