/*
 * Holds the arguments of one WebViewScreen call so Compose can restart it. Each invoke passes the
 * saved state, modifier, navigator, callback and defaults again, with the low bit set on the saved
 * changed flags.
 */
package app.webview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import kotlin.jvm.internal.Lambda

class WebViewScreenLambda(
    val state: WebViewState,
    val modifier: Modifier,
    val navigator: WebViewNavigator,
    val callback: Function1<String, Unit>,
    val changed: Int,
    val defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, flags: Int) {
        WebViewScreen(state, modifier, navigator, callback, composer, updateChangedFlags(changed or 1), defaults)
    }

}
