/*
 * Chooses what fills the screen body. While the shared expanded flag is set it shows the full
 * control bar for the now-playing item; otherwise it draws the fragment's own content.
 * OverlayContent sets the flag and this control bar clears it.
 */
package app.fontsize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.audio.PlaybackPosition
import app.bookmarks2.RadioViewModel
import app.player.ControlBarItems
import app.player.PlaybackState
import ui.RadioBarState

@Composable
fun ControlBarContent(
    option: State<RadioBarState?>?,
    viewModel: RadioViewModel?,
    selectedOption: State<PlaybackPosition?>?,
    enabled: Boolean,
    fragment: FontSizeFragment,
    visibleState: MutableState<Boolean>,
    playbackState: State<PlaybackState>?,
) {
    if (visibleState.value) {
        // Requires a non-null now-playing value and view model whenever the flag is true.
        val value = option?.value!!
        val service = viewModel!!.mediaPlayerService
        ControlBarItems(
            value,
            service.audioController,
            selectedOption?.value,
            enabled,
            {
                // Clearing the shared flag makes the next recomposition fall back to the fragment
                // content.
                viewModel.collapsePlayer()
                visibleState.value = false
            },
            MediaCommandHandler(playbackState, viewModel, 1),
        )
    } else {
        fragment.Content()
    }
}
