package app.audio.player

import app.audio.AudioType
import app.audio.PlaybackRequest
import app.player.PlaybackState
import traffic.TrafficViewModel

/**
 * Maps the player's state code, its playing flag and the current request to the [PlaybackState]
 * shown for episodes, and clears the playing flag of an episode that is no longer the one in the player.
 */
class AudioLoadingChecker(
    private val viewModel: AudioViewModel2
) : suspend (Int, Boolean, PlaybackRequest?) -> PlaybackState? {

    override suspend fun invoke(playerState: Int, isPlaying: Boolean, request: PlaybackRequest?): PlaybackState? {
        // A LIVE request always clears the current episode's playing flag, because the episode
        // list never shows a live stream as playing.
        if (request?.source == AudioType.LIVE) {
            viewModel.currentEpisode?.isPlaying = false
        }

        // A null request also counts as a mismatch while an episode is current. The assignment
        // does nothing when no episode is current.
        if (viewModel.currentEpisode?.audioUrl != request?.token) {
            viewModel.currentEpisode?.isPlaying = false
        }

        // Codes other than 1 to 4 map to null, which the caller filters out.
        return when (playerState) {
            1, 4 -> PlaybackState.CLOSED
            2 -> PlaybackState.LOADING
            3 -> if (isPlaying) PlaybackState.PLAYING else PlaybackState.PAUSED
            else -> null
        }
    }
}

/**
 * Same mapping for the traffic player; a request for another item drops the current one and reports it paused.
 */
class TrafficStateChecker(
    private val viewModel: TrafficViewModel
) : suspend (Int, Boolean, PlaybackRequest?) -> PlaybackState? {

    override suspend fun invoke(playerState: Int, isPlaying: Boolean, request: PlaybackRequest?): PlaybackState? {
        // When both the item and the request are null, they match and the state code is mapped
        // below.
        if (viewModel.currentItem?.url != request?.token) {
            // The item is dropped before returning, so the next matching request starts from no
            // current item.
            viewModel.currentItem = null
            return PlaybackState.PAUSED
        }

        return when (playerState) {
            1, 4 -> PlaybackState.CLOSED
            2 -> PlaybackState.LOADING
            3 -> if (isPlaying) PlaybackState.PLAYING else PlaybackState.PAUSED
            else -> null
        }
    }
}
