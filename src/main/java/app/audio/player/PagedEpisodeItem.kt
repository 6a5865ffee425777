/*
 * Draws one episode row with a divider below it. The row counts as playing only when autoPlay is
 * on and its audioUrl equals the current request's token.
 */
package app.audio.player

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import app.audio.PlaybackRequest
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode

@Composable
fun PagedEpisodeItem(
    pagingItems: LazyPagingItems<Episode>,
    index: Int,
    onEpisodeClick: (Episode) -> Unit,
    playback: PlaybackRequest?,
    autoPlay: Boolean,
) {
    // Indexing also asks paging to load pages near this index. The !! throws if this slot is still
    // a null placeholder.
    val episode = pagingItems[index]!!

    episode.isPlaying = episode.audioUrl == playback?.token && autoPlay

    EpisodeItem(
        episode = episode,
        onEpisodeClick = remember(onEpisodeClick, episode) { { onEpisodeClick(episode) } }
    )
    Divider()
}
