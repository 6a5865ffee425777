/*
 * Shows a web page in a Compose web view inside a FontSizeFragment. The address comes from the
 * "url" argument, which may be null, and is passed through resolveUrl before the web view state is
 * created. No radio view model is supplied.
 */
package com.prilano.citynews.ui.common.compose

import androidx.compose.runtime.Composable
import app.bookmarks2.RadioViewModel
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import app.fontsize.FontSizeFragment
import app.webview.WebViewScreen
import utils.resolveUrl

class WebViewFragment : FontSizeFragment() {
    @Composable
    override fun Content() {
        val url = arguments?.getString("url")
        val rememberWebViewState = rememberWebViewState(
            url = resolveUrl(url)
        )
        WebViewScreen(
            rememberWebViewState,
            navigator = rememberWebViewNavigator()
        ) { }

    }

    override fun getRadioViewModel(): RadioViewModel? = null
}
