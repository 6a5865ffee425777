/*
 * Collects the boolean state flow into a MainUiUpdater built with the value 4; StateFlow
 * collection never completes, so this suspends until cancelled.
 */
package app.main

import com.prilano.citynews.ui.main.MainActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope

class MenuCollector(private val viewModel: StateFlow<Boolean>, private val activity: MainActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.collect(MainUiUpdater(activity, 4))
    }
}
