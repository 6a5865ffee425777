package feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.collectAsLazyPagingItems
import app.audio.AudioFile
import app.audio.Image
import app.audio.PlaybackRequest
import app.audio.player.AudioViewModel2
import app.audio.player.EpisodeItemContent
import app.audio.player.MediaPlayLauncher
import app.player.PlaybackState
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import com.prilano.android.core.radio.player.data.TogglePlayPauseCommand
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show
import kotlinx.coroutines.launch

/**
 * A show's page: its image, name and description over its episodes, paged. Tapping the playing
 * episode pauses it; any other plays the loaded episodes as one queue from that one.
 */
@Composable
fun FeedContent(onSelect: AudioViewModel2, showState: Show) {
    val viewModel = onSelect
    val episodes = viewModel.episodesFlow.collectAsLazyPagingItems()
    val request by viewModel.mediaPlayerService.audioController.itemShared.collectAsState()
    val state by viewModel.uiState.collectAsState(PlaybackState.CLOSED)

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = showState.image,
                contentDescription = showState.name,
                modifier = Modifier.size(96.dp),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(12.dp))
            Column {
                Text(text = showState.name, fontSize = LocalFontSize.current.titleSize, fontWeight = FontWeight.Bold)
                Text(
                    text = showState.description,
                    fontSize = LocalFontSize.current.bodySize,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        EpisodeItemContent(
            pagingItems = episodes,
            playback = request,
            autoPlay = state == PlaybackState.PLAYING || state == PlaybackState.LOADING,
            onEpisodeClick = { episode ->
                if (episode.isPlaying) {
                    viewModel.mediaPlayerService.audioController.dispatch(TogglePlayPauseCommand)
                } else {
                    viewModel.currentEpisode?.isPlaying = false
                    val loaded = episodes.itemSnapshotList.items
                    val queue = ArrayList<PlaybackRequest>(loaded.map {
                        AudioFile(it.id, it.episodeName, it.showName, it.audioUrl, Image(it.showImageUrl), R.drawable.ic_radio_notification)
                    })
                    viewModel.viewModelScope.launch {
                        MediaPlayLauncher(viewModel, queue, loaded.indexOf(episode).coerceAtLeast(0), episode)(this)
                    }
                }
            },
        )
    }
}
