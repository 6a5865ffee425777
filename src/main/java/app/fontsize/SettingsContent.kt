/*
 * Builds the settings screen as three nested steps chained by recursion, so the screen body sees
 * the fragment's font size, its analytics manager and the app theme. The body collects
 * now-playing, player position, playback state and bar visibility from the radio view model into
 * Compose state. It then hands these, with one shared expanded flag, to the bottom overlay and the
 * body content.
 */
package app.fontsize

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.audio.AudioController
import app.player.PlaybackState
import app.theme.AppTheme
import app.ui.LocalAnalyticsManager
import app.ui.LocalFontSize
import kotlinx.coroutines.flow.asStateFlow

// kind 2 provides the locals, kind 1 applies the theme, kind 0 draws the screen
@Composable
fun SettingsContent(kind: Int, fragment: FontSizeFragment) {
    // Any kind other than 0 or 1 acts as the outermost step.
    when (kind) {
        0 -> {
            // Starts collapsed, so the fragment content shows first; the overlay sets this flag
            // and the control bar clears it.
            val visibleState = remember { mutableStateOf(false) }
            val radioViewModel = fragment.getRadioViewModel()
            val currentOption = radioViewModel?.nowPlayingState?.asStateFlow()?.collectAsState()
            // The player's position is collected only when a player exists; otherwise it stays
            // null.
            val selectedOption = (
                if (radioViewModel?.mediaPlayerService?.audioController != null) AudioController.stateShared else null
                )?.collectAsState()
            // Reads CLOSED until the flow emits, so a command sent before then restarts the last
            // stream if one exists.
            val playbackState = radioViewModel?.mediaPlayerService?.playbackStateFlow
                ?.collectAsState(PlaybackState.CLOSED)
            val labelVisible = radioViewModel?.radioBarVisibleState?.collectAsState(false)
            // A missing view model or bar state means the label is hidden.
            val showLabel = labelVisible?.value ?: false

            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                Scaffold(
                    bottomBar = {
                        OverlayContent(currentOption, radioViewModel, showLabel, visibleState, playbackState)
                    },
                ) {
                    ControlBarContent(
                        currentOption,
                        radioViewModel,
                        selectedOption,
                        showLabel,
                        fragment,
                        visibleState,
                        playbackState,
                    )
                }
            }
        }
        1 -> AppTheme(false) {
            SettingsContent(0, fragment)
        }
        else -> CompositionLocalProvider(
            LocalFontSize provides fragment.fontSize.value,
            LocalAnalyticsManager provides fragment.analyticsManager,
        ) {
            SettingsContent(1, fragment)
        }
    }
}
