package bookmarkitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bookmarks.BookmarkToggleAction
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkModel

/**
 * One saved story or video: its thumbnail (when it has one), title and saved date, and the
 * bookmark icon, filled while it is saved. A tap on the row runs [onClick] (open it); a tap on the
 * icon passes the opposite of its saved state to [onToggle] (BookmarkToggleAction).
 */
@Composable
fun BookmarkToggle(bookmarkModel: BookmarkModel, onClick: () -> Unit, onToggle: (Boolean) -> Unit) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            bookmarkModel.thumbnail?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = Modifier.size(96.dp, 54.dp),
                    contentScale = ContentScale.Crop,
                )
            }
            Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp)) {
                Text(
                    bookmarkModel.title,
                    fontSize = LocalFontSize.current.titleSize,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colors.onBackground,
                )
                Text(
                    bookmarkModel.displayDate,
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = LocalFontSize.current.bodySize,
                    color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f),
                )
            }
            Image(
                painter = painterResource(if (bookmarkModel.bookmarked) R.drawable.ic_video_bookmarked else R.drawable.ic_video_bookmark),
                contentDescription = stringResource(R.string.video_bookmark_description),
                modifier = Modifier.clickable(onClick = BookmarkToggleAction(bookmarkModel, onToggle)).padding(8.dp),
            )
        }
        Divider()
    }
}
