/*
 * Handles taps on the main screen's buttons by launching, in the activity's lifecycle scope, the
 * navigation that matches an integer action code.
 */
package app.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.prilano.citynews.ui.main.MainActivity
import kotlinx.coroutines.launch

class MainClickListener(
    private val activity: MainActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 navigates up, 1 opens settings and 2 opens bookmarks. Any other code, for example 3 or
        // -1, opens weather. The launches are cancelled with the activity's lifecycle.
        when (action) {
            0 -> {
                activity.lifecycleScope.launch { navigateUpAction(activity) }
            }
            1 -> {
                activity.lifecycleScope.launch { openSettingsNavigation(activity) }
            }
            2 -> {
                activity.lifecycleScope.launch { openBookmarksNavigation(activity) }
            }
            else -> {
                activity.lifecycleScope.launch { openWeatherNavigation(activity) }
            }
        }
    }
}
