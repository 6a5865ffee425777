package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilano.citynews.ui.main.MainActivity
import flow.BindingActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a [RadioCollector] for the given flow while the owner is at least started.
 */
class RadioLifecycleLauncher(private val owner: BindingActivity<*>, private val viewModel: StateFlow<Boolean>, private val activity: MainActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection stops when the owner falls below STARTED and restarts fresh each time it is
        // started again.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RadioCollector(viewModel, activity).invoke(this)
        }
    }
}
