package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilano.citynews.ui.main.MainActivity
import flow.BindingActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a [MenuCollector] for the given flow while the owner is at least started.
 */
class MenuLifecycleLauncher(private val owner: BindingActivity<*>, private val viewModel: StateFlow<Boolean>, private val activity: MainActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The collector is cancelled below STARTED and relaunched on every return to STARTED.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MenuCollector(viewModel, activity).invoke(this)
        }
    }
}
