package bookmarkscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import app.bookmarks.BookmarkItemsContent
import app.bookmarks.BookmarksViewModel
import app.bookmarks.OpenBookmarkAction
import callbacks.ActionCallback
import com.prilano.citynews.R
import com.prilano.citynews.feature.bookmarks.BookmarksFragment
import kotlinx.coroutines.launch

/**
 * The saved stories: every bookmark as a row (BookmarkItemsContent), newest list each time the
 * screen is shown. A row's tap opens it (OpenBookmarkAction: the article, or the video player); its
 * icon removes or re-adds the bookmark (BookmarksViewModel.setBookmarked). [actionCallback] is the
 * host's callback; the list asks nothing of it.
 */
@Composable
fun BookmarksContent(onSelect: BookmarksViewModel, actionCallback: ActionCallback) {
    val fragment = LocalView.current.findFragment<BookmarksFragment>()
    val scope = rememberCoroutineScope()
    val bookmarks by onSelect.bookmarkList.collectAsState()
    // Bookmarks saved elsewhere since the list was last read show up when the screen returns.
    LaunchedEffect(Unit) { onSelect.loadBookmarks() }
    if (bookmarks.isEmpty()) {
        Text(
            stringResource(R.string.bookmarks_empty),
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background).padding(16.dp),
            color = MaterialTheme.colors.onBackground,
        )
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        items(bookmarks.size, key = { bookmarks[it].id }) { index ->
            BookmarkItemsContent(
                bookmarks,
                { model -> scope.launch { OpenBookmarkAction(model, fragment)() } },
                { bookmarked, model ->
                    model.bookmarked = bookmarked
                    onSelect.setBookmarked(model, bookmarked)
                },
            )(this, index)
        }
    }
}
