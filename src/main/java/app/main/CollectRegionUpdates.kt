/*
 * Renders each navigation state through a mode-1 MainUiUpdater. Collecting a StateFlow never
 * completes normally, so this suspends until cancelled.
 */
package app.main

import app.navigation.NavigationState
import com.prilano.citynews.ui.main.MainActivity
import kotlinx.coroutines.flow.StateFlow

suspend fun collectRegionUpdates(
    updateRegionHeader: StateFlow<NavigationState>,
    activity: MainActivity,
) {
    updateRegionHeader.collect(MainUiUpdater(activity, 1))
}
