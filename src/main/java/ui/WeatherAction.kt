package ui

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.prilano.citynews.R

/**
 * The weather screen's contest link: opens the link (the argument, a String) in the web view
 * screen.
 */
class WeatherAction(private val navController: NavController) : (Any?) -> Any? {
    override fun invoke(url: Any?): Any? {
        navController.navigate(R.id.action_weatherFragment_to_webViewFragment, bundleOf("url" to url as String))
        return Unit
    }
}
