/*
 * Delegates to the activity navigation manager's navigateUp, exactly as navigateUpAction does.
 */
package app.main

import com.prilano.citynews.ui.main.MainActivity

suspend fun navigateBackAction(activity: MainActivity) {
    activity.navigationManager.navigateUp()
}
