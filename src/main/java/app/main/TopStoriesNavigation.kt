/*
 * Saves the route as deep-link data, then navigates to top stories, the same steps as
 * deepLinkNavigation's non-Assurance branch.
 */
package app.main

import com.prilano.citynews.feature.navigation.command.NavigateToTopStories
import com.prilano.citynews.ui.main.MainActivity

suspend fun topStoriesNavigation(activity: MainActivity, route: String) {
    activity.mainViewModel.saveDeepLinkData(route)
    activity.navigationManager.navigate(NavigateToTopStories())
}
