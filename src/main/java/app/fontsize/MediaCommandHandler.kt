/*
 * Bridges player UI commands to the media service, choosing per call from the current playback
 * state. A null state counts as not closed, so the command is dispatched.
 */
package app.fontsize

import androidx.compose.runtime.State
import app.audio.Command
import app.bookmarks2.RadioViewModel
import app.player.PlaybackState

class MediaCommandHandler(
    private val state: State<PlaybackState>?,
    private val viewModel: RadioViewModel,
    private val kind: Int,
) : (Command) -> Unit {
    override fun invoke(audioMediaCommand: Command) {
        val current = state?.value
        // A closed player gets the last stream back; otherwise the command is forwarded
        if (current == PlaybackState.CLOSED && viewModel.lastStream != null) {
            viewModel.mediaPlayerService.play(viewModel.lastStream!!)
        } else if (kind == 0) {
            viewModel?.mediaPlayerService?.let { it.audioController.dispatch(audioMediaCommand) }
        } else {
            viewModel.mediaPlayerService.audioController.dispatch(audioMediaCommand)
        }
    }
}
