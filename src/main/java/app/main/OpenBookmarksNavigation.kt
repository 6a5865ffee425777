/*
 * Issues a new NavigateToBookmarks command through the activity's navigation manager.
 */
package app.main

import com.prilano.citynews.feature.navigation.command.NavigateToBookmarks
import com.prilano.citynews.ui.main.MainActivity

suspend fun openBookmarksNavigation(activity: MainActivity) {
    activity.navigationManager.navigate(NavigateToBookmarks())
}
