// viewportMax is paging's own hint comparison, merged into this class; its types and
// shouldPrioritizeOver are internal to paging-common.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.bookmarks2

import app.audio.AudioType
import app.audio.PlaybackRequest
import app.player.PlaybackState
import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.shouldPrioritizeOver
import ui.RadioBarState

/**
 * Combines the playback state and the current playback request
 * into the radio bar state of a [RadioViewModel].
 */
class PlayerStateCombiner(private val viewModel: RadioViewModel) {

    /**
     * Does nothing while playback is CLOSED, so neither the shared style nor radioBarState changes
     * after the player closes.
     */
    suspend fun combine(playbackState: PlaybackState, request: PlaybackRequest) {
        if (playbackState == PlaybackState.CLOSED) return
        // The shared style is updated before radioBarState is replaced. LIVE requests take the
        // show name and live label; others take the current item's title (empty if none) and the
        // request subtitle.
        RadioBarState.style.update(
            if (request.source == AudioType.LIVE)
                viewModel.showNameState.value
            else viewModel.mediaPlayerService.audioController.itemShared.value?.message ?: "",
            request.state,
            if (request.source == AudioType.LIVE)
                viewModel.lastRadioBar.LIVE_LABEL else request.sessionId,
            request.source == AudioType.LIVE,
            playbackState,
        )
        viewModel.nowPlayingState.value = RadioBarState.create(
            if (request.source == AudioType.LIVE)
                viewModel.showNameState.value
            else viewModel.mediaPlayerService.audioController.itemShared.value?.message ?: "",
            request.state,
            if (request.source == AudioType.LIVE)
                viewModel.lastRadioBar.LIVE_LABEL else request.sessionId,
            request.source == AudioType.LIVE,
            playbackState,
        )
    }

    /**
     * Keeps the hint of the newer generation, or within the same generation
     * the one that takes priority for the given load type.
     */
    fun viewportMax(
        a: GenerationalViewportHint,
        b: GenerationalViewportHint,
        type: LoadType,
    ): GenerationalViewportHint {
        // A larger generationId wins outright. Only equal generations fall through to
        // shouldPrioritizeOver for the given type, where b wins if it returns true and a otherwise.
        if (b.generationId > a.generationId) return b
        if (b.generationId < a.generationId) return a
        if (b.hint.shouldPrioritizeOver(a.hint, type)) return b
        return a
    }
}
