package ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.prilano.citynews.R

/**
 * The weather screen's contest link: opens the link (the argument, a String) in the web view
 * screen, through the navigation controller of the screen's [view].
 */
class WeatherAction(private val view: View) : (Any?) -> Any? {
    override fun invoke(url: Any?): Any? {
        view.findNavController().navigate(R.id.action_weatherFragment_to_webViewFragment, bundleOf("url" to url as String))
        return Unit
    }
}
