package app.audio.player

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.session.R
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.audio.PlaybackRequest
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import com.prilano.citynews.R as AppR
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficClosure
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficReport

// The Listen tab's screens and rows.

/**
 * The Listen tab for its listing state: the audio page once loaded, the error message, or a
 * spinner before the first menu.
 */
@Composable
fun AudioScreen(
    listing: AudioListingState,
    menu: Menu,
    banner: LiveBannerData,
    view: View?,
    request: PlaybackRequest,
    isPlaying: Boolean,
    listState: LazyListState,
    onReport: PlayAudioAction,
    onShowClick: (Show) -> Unit,
    onPlay: () -> Unit,
) {
    when (listing) {
        is SuccessState -> FeedScreen(listing.items, menu, banner, view, request, isPlaying, listState, onReport, onShowClick, onPlay)
        is ErrorState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            MessageContent(listing.message.orEmpty(), 0, 2)()
        }
        ListingIdle -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/** The audio page: live card, ad, reports, shows and podcasts in one list (AudioFeedContent). */
@Composable
fun FeedScreen(
    feed: AudioFeed,
    menu: Menu,
    banner: LiveBannerData,
    view: View?,
    request: PlaybackRequest,
    isPlaying: Boolean,
    listState: LazyListState,
    onReport: PlayAudioAction,
    onShowClick: (Show) -> Unit,
    onPlay: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        content = AudioFeedContent(view, feed, menu, banner, request, isPlaying, onPlay, 0, onReport, onShowClick),
    )
}

/** The region's ad, a view built outside the composition, in the list. */
@Composable
fun AddButton(view: View) {
    AndroidView(factory = ContextViewProvider(view, 0), modifier = Modifier.fillMaxWidth())
}

/** A status line above the shows, for example "No shows". */
@Composable
fun ShowStatus(text: String) {
    Text(text = text, modifier = Modifier.padding(16.dp), fontSize = LocalFontSize.current.bodySize, fontWeight = FontWeight.Bold)
}

/** A message in place of a list, for example the listing's error. */
@Composable
fun ShowMessage(text: String) {
    Text(text = text, modifier = Modifier.padding(16.dp), fontSize = LocalFontSize.current.bodySize)
}

/** An episode row: the show's image, the episode's name and date, and pause while it plays. */
@Composable
fun EpisodeItem(episode: Episode, onEpisodeClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onEpisodeClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = episode.showImageUrl,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = episode.episodeName,
                fontSize = LocalFontSize.current.bodySize,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Text(text = episode.date, fontSize = LocalFontSize.current.bodySize)
        }
        Icon(
            painterResource(if (episode.isPlaying) R.drawable.media3_icon_pause else R.drawable.media3_icon_play),
            contentDescription = if (episode.isPlaying) "Pause" else "Play",
        )
    }
}

/** Below the paged rows: a spinner while the next page loads, a retry when it failed. */
@Composable
fun PagingItemsFooter(pagingItems: LazyPagingItems<*>) {
    when (val append = pagingItems.loadState.append) {
        is LoadState.Loading -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is LoadState.Error -> Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
            TextButton(onClick = { pagingItems.retry() }) { Text(append.error.message ?: "Retry") }
        }
        else -> Unit
    }
}

/**
 * A story's actions: the bookmark ([saved]) and share buttons, and a tap on the row itself.
 */
@Composable
fun NewsItemActions(item: NewsItem, saved: Boolean, onBookmark: () -> Unit, onShare: () -> Unit, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = item.attributes.formattedTimeString.orEmpty(),
            modifier = Modifier.weight(1f).padding(start = 8.dp),
            fontSize = LocalFontSize.current.bodySize,
        )
        IconButton(onClick = onBookmark) {
            Icon(
                painterResource(if (saved) AppR.drawable.ic_bookmark_filled else AppR.drawable.ic_bookmark_outline),
                contentDescription = if (saved) "Saved" else "Save article",
            )
        }
        TextButton(onClick = onShare) { Text("Share") }
    }
}

/**
 * A traffic report: its title and a play/pause button ([playing]); [expanded] null or true shows
 * the title on two lines at most, false on one.
 */
@Composable
fun TrafficStatus(report: TrafficReport, onClick: () -> Unit, playing: Boolean, expanded: Boolean?, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = report.trafficReportTitle,
            modifier = Modifier.weight(1f),
            fontSize = LocalFontSize.current.bodySize,
            maxLines = if (expanded == false) 1 else 2,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            painterResource(if (playing) R.drawable.media3_icon_pause else R.drawable.media3_icon_play),
            contentDescription = if (playing) "Pause" else "Play",
        )
    }
}

/**
 * A road closure that opens on a tap: its title, and its details and end date while [open].
 * [onToggle] gets the new open state; [onDismiss] runs when an open closure is tapped again.
 */
@Composable
fun TrafficToggle(closure: TrafficClosure, open: Boolean, onClick: () -> Unit, onToggle: (Boolean) -> Unit, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable {
            onClick()
            onToggle(!open)
            if (open) onDismiss()
        }.padding(12.dp),
    ) {
        Text(text = closure.trafficClosureTitle, fontSize = LocalFontSize.current.bodySize, fontWeight = FontWeight.Bold)
        if (open) {
            Text(text = closure.trafficClosureContent, fontSize = LocalFontSize.current.bodySize)
            Text(
                text = closure.trafficClosureEndDate,
                fontSize = LocalFontSize.current.bodySize,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
            )
        }
    }
}
