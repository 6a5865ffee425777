package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilano.citynews.ui.main.MainActivity
import flow.BindingActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a [StateEffectCollector] for the given flow while the owner is at least started.
 */
class StartedCollector(private val owner: BindingActivity<*>, val viewModel: StateFlow<Boolean>, private val activity: MainActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection is cancelled when the owner drops below STARTED and restarts each time it is
        // started again.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateEffectCollector(viewModel, activity).invoke(this)
        }
    }
}
