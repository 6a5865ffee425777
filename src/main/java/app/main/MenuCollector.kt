package app.main

import com.prilano.citynews.ui.main.MainActivity
import n9.i0_2
import kotlinx.coroutines.CoroutineScope

class MenuCollector(private val viewModel: i0_2, private val activity: MainActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The updater is built with 4; RadioCollector passes 5. Suspends until collection ends.
        viewModel.collect(MainUiUpdater(activity, 4))
    }
}
