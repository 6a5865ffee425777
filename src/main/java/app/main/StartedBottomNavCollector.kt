/*
 * Collects bottom-navigation visibility only while the lifecycle is at least STARTED.
 * repeatOnLifecycle cancels collection on stop, restarts it on each start and suspends until
 * destroyed.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilano.citynews.ui.main.MainActivity
import flow.BindingActivity
import kotlinx.coroutines.flow.Flow

suspend fun BindingActivity<*>.startedBottomNavCollector(bottomNavigationVisibility: Flow<Boolean>, activity: MainActivity) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectBottomNavVisibility(bottomNavigationVisibility, activity)
    }
}
