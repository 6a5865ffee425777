/*
 * Lays out the paged episodes in a lazy column with one PagedEpisodeItem per index. The click
 * handler, the current playback request and the autoPlay flag are passed unchanged to each row.
 */
package app.audio.player

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.audio.PlaybackRequest
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode

@Composable
fun EpisodeItemContent(
    pagingItems: LazyPagingItems<Episode>,
    playback: PlaybackRequest?,
    autoPlay: Boolean,
    onEpisodeClick: (Episode) -> Unit,
) {
    LazyColumn {
        items(count = pagingItems.itemCount) { index ->
            PagedEpisodeItem(pagingItems, index, onEpisodeClick, playback, autoPlay)
        }
    }
}
