package app.player

import android.content.Context
import app.audio.AudioController
import app.audio.PlaybackRequest
import app.collectors.AudioPlayerController
import app.collectors.playItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * The app's audio player as the view models see it: the state published on [audioController]
 * and whether the sticky player is shown.
 */
class MediaPlayerService(
    val context: Context,
    val audioController: AudioController,
) {
    private val playerVisible = MutableStateFlow(false)
    val playerVisibleState = playerVisible.asStateFlow()

    /**
     * The player's state code and playing flag mapped by PlaybackStateLambda (the compiled
     * suspend (Int, Boolean) -> PlaybackState? lambda); codes it does not know are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    val playbackStateFlow: Flow<PlaybackState> = combine(
        audioController.indexShared,
        audioController.flagShared,
        PlaybackStateLambda(3, null) as suspend (Int, Boolean) -> PlaybackState?
    ).filterNotNull()

    fun setPlayerVisible(visible: Boolean) {
        playerVisible.value = visible
    }

    /** The MediaController client of AudioPlayerService that plays the requests. */
    val controller = AudioPlayerController()

    /** Plays [request] from its start and shows the player. */
    fun play(request: PlaybackRequest) {
        controller.launch { controller.playItem(context, request, 0L) }
        setPlayerVisible(true)
    }

    /**
     * Releases the controller's connection to the service before new items are played. With
     * autoDestroy a controller that was never connected (nothing played yet) is skipped instead of
     * failing.
     */
    fun release(autoDestroy: Boolean) {
        if (autoDestroy) runCatching { controller.release() } else controller.release()
    }
}
