/*
 * Starts a list of playback requests on the media service's controller at the clicked index. It
 * then releases the service with autoDestroy set and records the started episode as playing and
 * current in the view model.
 */
package app.audio.player

import app.audio.PlaybackRequest
import app.collectors.playItems
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaPlayLauncher(
    private val viewModel: AudioViewModel2,
    private val mediaItems: ArrayList<PlaybackRequest>,
    private val clickedIndex: Int,
    private val startedEpisode: Episode,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val service = viewModel.mediaPlayerService
        val itemsSnapshot = mediaItems

        val controller = service.controller
        // launch returns at once, so the release and the episode updates below run without waiting
        // for playItems.
        controller.launch {
            controller.playItems(
                context = service.context,
                mediaItems = itemsSnapshot,
                startPositionMs = 0L,
                startIndex = clickedIndex,
            )
        }

        service.release(autoDestroy = true)

        startedEpisode.isPlaying = true

        // AudioLoadingChecker later compares this episode's audioUrl with the player's request
        // token and clears isPlaying when they differ.
        viewModel.currentEpisode = startedEpisode
    }
}
