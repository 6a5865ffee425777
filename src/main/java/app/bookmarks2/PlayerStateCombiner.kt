package app.bookmarks2

import app.audio.AudioType
import app.audio.PlaybackRequest
import app.player.PlaybackState
import u3.F_2
import u3.v_2
import u3.w_2
import ui.styles.RadioBarState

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
            if (request.audioType == AudioType.LIVE)
                viewModel.showNameState.value
            else viewModel.mediaPlayerService.audioController.itemShared.value?.title ?: "",
            request.image,
            if (request.audioType == AudioType.LIVE)
                viewModel.radioBarStyle.LIVE_LABEL else request.subtitle,
            request.audioType == AudioType.LIVE,
            playbackState,
        )
        viewModel.radioBarState.value = RadioBarState.create(
            if (request.audioType == AudioType.LIVE)
                viewModel.showNameState.value
            else viewModel.mediaPlayerService.audioController.itemShared.value?.title ?: "",
            request.image,
            if (request.audioType == AudioType.LIVE)
                viewModel.radioBarStyle.LIVE_LABEL else request.subtitle,
            request.audioType == AudioType.LIVE,
            playbackState,
        )
    }

    /**
     * Keeps the hint of the newer generation, or within the same generation
     * the one that takes priority for the given load type.
     */
    fun viewportMax(
        a: w_2,
        b: w_2,
        type: F_2,
    ): w_2 {
        // A larger `a` wins outright. Only equal `a` values fall through to v_2.a for the given
        // type, where b wins if it returns true and a otherwise.
        if (b.a > a.a) return b
        if (b.a < a.a) return a
        if (v_2.a(b.b, a.b, type)) return b
        return a
    }
}
