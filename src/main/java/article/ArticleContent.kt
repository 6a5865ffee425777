package article

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import app.bookmarks2.BookmarkViewModel
import app.fontsize.ArticleDropdownMenu
import app.fontsize.ArticleWebContent
import app.webview.WebViewScreen
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.prilano.citynews.service.dataprovider.domain.model.topstories.toBookmark
import kotlinx.coroutines.launch
import utils.resolveUrl

/**
 * An article: its bar (back, title, menu), the save / resize menu and the article's page. The
 * bookmark state ([BookmarkViewModel.isLoading]) is refreshed through [onReadOriginal] when the
 * page is attached; Save adds or removes the bookmark; Resize text opens the font size screen.
 * Back steps through the page's history first, then runs [onBackClick].
 */
@Composable
fun ArticleContent(
    detailViewModel: BookmarkViewModel,
    article: NewsItem,
    onBackClick: () -> Unit,
    onReadOriginal: () -> Unit,
    articleState: () -> BookmarkViewModel,
) {
    val webViewState = rememberWebViewState(url = resolveUrl(article.link))
    val navigator = rememberWebViewNavigator()
    val loadingState = remember { mutableStateOf(true) }
    val pageLoaded = remember(webViewState) { derivedStateOf { !webViewState.isLoading } }
    val menuOpen = remember { mutableStateOf(false) }
    val saved = articleState().isLoading.collectAsState()
    val scope = rememberCoroutineScope()
    val view = LocalView.current

    Column(modifier = Modifier.fillMaxSize()) {
        Box {
            ArticleWebContent(
                articleItem = article,
                coroutineScope = { _, loading ->
                    loading.value = false
                    onReadOriginal()
                },
                webViewState = webViewState,
                setLoadingState = loadingState,
                setShowFontSizeChooser = { menuOpen.value = true },
                navigator = navigator,
                setIsSaving = onBackClick,
                loadingState = pageLoaded,
            )
            if (menuOpen.value) {
                ArticleDropdownMenu(
                    onDismiss = { menuOpen.value = false },
                    onSaveClick = {
                        menuOpen.value = false
                        scope.launch {
                            if (saved.value) {
                                detailViewModel.removeBookmark(article.link.toString())
                            } else {
                                detailViewModel.addBookmarkAndTrack(article.toBookmark())
                            }
                        }
                    },
                    onFontSizeClick = {
                        menuOpen.value = false
                        view.findNavController().navigate(R.id.action_topStoriesDetailFragment_to_settingsFontFragment)
                    },
                    saved = saved.value,
                )
            }
        }
        WebViewScreen(state = webViewState, modifier = Modifier.weight(1f), navigator = navigator) { }
    }
}
