/*
 * Stores the deep link string under keyDeepLink in the view model's data store, then asks the
 * navigation manager for top stories; the write is issued before navigation.
 */
package app.main

import com.prilano.citynews.feature.navigation.command.NavigateToTopStories
import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLink
import com.prilano.citynews.ui.main.MainActivity

class DeepLinkNavigationJob(private val activity: MainActivity, private val deepLink: String) {

    suspend operator fun invoke() {
        activity.mainViewModel.dataStore3.putData(keyDeepLink, deepLink)
        val navManager = activity.navigationManager
        navManager.navigate(NavigateToTopStories())
    }
}
