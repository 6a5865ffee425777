/*
 * Wires an article's web view into onViewAttached. It reports whether the page has loaded, runs
 * the supplied setup with the web view state and loading flag once attached, and forwards
 * font-size requests.
 */
package app.fontsize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import app.components.onViewAttached

@Composable
fun ArticleWebContent(
    articleItem: NewsItem,
    coroutineScope: (WebViewState, MutableState<Boolean>) -> Unit,
    webViewState: WebViewState,
    setLoadingState: MutableState<Boolean>,
    setShowFontSizeChooser: () -> Unit,
    navigator: WebViewNavigator,
    setIsSaving: () -> Unit,
    loadingState: State<Boolean>
) {
    onViewAttached(
        articleItem,
        pageLoaded = loadingState.value,
        onAttached = remember(coroutineScope, webViewState, setLoadingState) {
            { coroutineScope(webViewState, setLoadingState) }
        },
        onShowFontSizeChooser = setShowFontSizeChooser,
        onBackNavigation = remember(navigator, setIsSaving) {
            {
                // Back goes through web history first, and only when no history is left does it
                // call setIsSaving. The lambdas are remembered by their inputs, so they stay
                // stable across recompositions.
                if (navigator.canGoBack)
                    navigator.navigateBack()
                else
                    setIsSaving.invoke()
            }
        }
    )
}
