/*
 * Hides the toolbar's weather button, then issues the settings navigation command, so the button
 * is hidden before navigation starts.
 */
package app.main

import com.prilano.citynews.feature.navigation.command.NavigateToSettings
import com.prilano.citynews.ui.main.MainActivity
import flow.onlyVisibleWhen

suspend fun openSettingsNavigation(activity: MainActivity) {
    activity.binding.toolbarLayout.weatherButton onlyVisibleWhen false
    activity.navigationManager.navigate(NavigateToSettings())
}
