package app.main

import com.prilano.citynews.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects the toolbar's visibility into a [MainUiUpdater] for the activity (mode 2: true shows the
 * action bar).
 */
class StateEffectCollector(private val viewModel: StateFlow<Boolean>, private val activity: MainActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.collect(MainUiUpdater(activity, 2))
    }
}
