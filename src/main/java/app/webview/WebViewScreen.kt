package app.webview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.ui.LocalFontSize
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import ui.FontSize

/**
 * The in-app web page: the page in a themed WebView (JavaScript and DOM storage on, no cache),
 * a spinner while it loads, and the error item in place of the page when the request failed.
 * [onPageUrl] gets each page's URL without the theme query the client adds.
 */
@Composable
fun WebViewScreen(
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator,
    onPageUrl: (String) -> Unit
) {
    val dark = isSystemInDarkTheme()
    // The portal's zoom, in percent: the chosen body text size over the default one, times the system font scale.
    val zoom = (LocalDensity.current.fontScale * LocalFontSize.current.bodySize.value / FontSize.DEFAULT.bodySize.value * 100).toInt()
    var loading by remember { mutableStateOf(true) }
    val client = remember(dark, zoom, onPageUrl) {
        ThemedWebViewClient(dark, zoom, onPageUrl) { loading = it }
    }
    if (state.errorsForCurrentRequest.isNotEmpty()) {
        LazyColumn(modifier.fillMaxSize(), content = WebConfigLambda.lazyColumnConfig)
    } else {
        Box(modifier.fillMaxSize()) {
            WebView(
                state = state,
                modifier = Modifier.fillMaxSize(),
                navigator = navigator,
                onCreated = WebConfigLambda.webSettingsConfig,
                client = client
            )
            if (loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
