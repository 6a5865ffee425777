package backpress

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.main.navigateBackAction
import com.prilano.citynews.ui.main.MainActivity
import kotlinx.coroutines.launch

/**
 * Back goes up through the navigation manager, which finishes the activity on top stories.
 */
class BackPressedCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.lifecycleScope.launch { navigateBackAction(activity) }
    }
}
