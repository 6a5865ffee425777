/*
 * Draws the collapsed audio card in the bottom bar only while the player is not expanded, a
 * now-playing item exists and the media service reports its player visible. Expanding sets the
 * shared flag; closing shuts the player and clears the flag.
 */
package app.fontsize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.bookmarks2.RadioViewModel
import app.player.AudioOverlayCard
import app.player.PlaybackState
import ui.RadioBarState

@Composable
fun OverlayContent(
    currentOption: State<RadioBarState?>?,
    viewModel: RadioViewModel?,
    showLabel: Boolean,
    visibleState: MutableState<Boolean>,
    playbackState: State<PlaybackState>?,
) {
    if (!visibleState.value) {
        if (currentOption?.value != null) {
            // Requires the view model to be non-null whenever a now-playing value exists.
            if (viewModel!!.mediaPlayerService.playerVisibleState.value) {
                val stream = currentOption?.value
                // Remembered per state object, so the card receives the same expand lambda across
                // recompositions.
                val onExpand = remember(visibleState) { { visibleState.value = true } }
                AudioOverlayCard(
                    stream,
                    showLabel,
                    onExpand,
                    MediaCommandHandler(playbackState, viewModel, 0),
                    {
                        viewModel.closePlayer()
                        visibleState.value = false
                    },
                )
            }
        }
    }
}
