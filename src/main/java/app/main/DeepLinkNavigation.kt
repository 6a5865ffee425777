/*
 * Routes an intent's URI. A citynewsapp scheme starts an Assurance session with the full URI. Any
 * other intent saves its URI text in the view model and then opens top stories.
 */
package app.main

import android.content.Intent
import com.adobe.marketing.mobile.Assurance
import com.prilano.citynews.feature.navigation.command.NavigateToTopStories
import com.prilano.citynews.ui.main.MainActivity

suspend fun deepLinkNavigation(intent: Intent, activity: MainActivity) {
    // With no data the scheme is null, so the else branch runs and saves the text "null".
    if (intent.data?.scheme == "citynewsapp") {
        Assurance.startSession(intent.data.toString())
    } else {
        // Handle deep link
        activity.mainViewModel.saveDeepLinkData(intent.data.toString())

        activity.navigationManager.navigate(NavigateToTopStories())
    }
}
