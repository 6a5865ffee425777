/*
 * Restarts region collection each time the lifecycle reaches STARTED. Because the source is a
 * StateFlow, each restart first re-applies the current state to the menu.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.NavigationState
import com.prilano.citynews.ui.main.MainActivity
import flow.BindingActivity
import kotlinx.coroutines.flow.StateFlow

suspend fun BindingActivity<*>.startedRegionCollector(updateRegionHeader: StateFlow<NavigationState>, activity: MainActivity) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectRegionUpdates(updateRegionHeader, activity)
    }
}
