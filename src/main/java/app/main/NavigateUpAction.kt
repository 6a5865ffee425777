/*
 * Delegates to the activity navigation manager's navigateUp, exactly as navigateBackAction does.
 */
package app.main

import com.prilano.citynews.ui.main.MainActivity

suspend fun navigateUpAction(activity: MainActivity) {
    activity.navigationManager.navigateUp()
}
