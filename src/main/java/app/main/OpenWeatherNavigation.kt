/*
 * Issues a new NavigateToWeather command through the activity's navigation manager and changes
 * nothing else.
 */
package app.main

import com.prilano.citynews.feature.navigation.command.NavigateToWeather
import com.prilano.citynews.ui.main.MainActivity

suspend fun openWeatherNavigation(activity: MainActivity) {
    activity.navigationManager.navigate(NavigateToWeather())
}
