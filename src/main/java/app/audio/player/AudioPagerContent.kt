/*
 * Renders one page of an audio show's pager inside a full-size box with 16dp horizontal padding.
 * The pager calls invoke with its scope and page index, and the constructor-held states are read
 * inside the composable, so the page recomposes when they change.
 */
package app.audio.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.ui.AudioPlayerPage
import app.audio.ui.ShowDescription
import app.player.PlaybackState
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show

class AudioPagerContent(
    private val viewModel: AudioViewModel,
    private val show: Show,
    private val uiState: State<PlaybackState>,
    private val isPlaying: State<Boolean>,
    private val onEvent: (AudioEvent) -> Unit,
) {
    // Page content of the HorizontalPager: page 0 is the player, page 1 the show description.
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Any page index other than 0 or 1 leaves the padded box empty.
            when (page) {
                // Reading uiState.value and isPlaying.value here makes this page recompose on
                // playback changes, and its events go straight to the constructor's onEvent
                // callback.
                0 -> AudioPlayerPage(
                    viewModel = viewModel,
                    playbackState = uiState.value,
                    isPlaying = isPlaying.value,
                    onEvent = { onEvent(it) },
                )

                1 -> {
                    ShowDescription(
                        show.description,
                        null,
                    )
                }
            }
        }
    }
}
