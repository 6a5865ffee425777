/*
 * Hands each Boolean from the flow to a mode-0 MainUiUpdater, which binds bottom-navigation
 * visibility to the negated value.
 */
package app.main

import com.prilano.citynews.ui.main.MainActivity
import kotlinx.coroutines.flow.Flow

suspend fun collectBottomNavVisibility(
    bottomNavigationVisibility: Flow<Boolean>,
    activity: MainActivity,
) {
    bottomNavigationVisibility.collect(MainUiUpdater(activity, 0))
}
