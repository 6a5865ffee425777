package app.audio.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.media3.session.R
import app.audio.player.AudioEvent
import app.audio.player.AudioViewModel
import app.player.PlaybackState
import app.ui.LocalFontSize

/**
 * The player page of a show: what is playing (the radio bar's title and subtitle), the player's
 * state, and rewind and play/pause, sent as [AudioEvent]s.
 */
@Composable
fun AudioPlayerPage(
    viewModel: AudioViewModel,
    playbackState: PlaybackState,
    isPlaying: Boolean,
    onEvent: (AudioEvent) -> Unit,
) {
    val nowPlaying by viewModel.nowPlayingState.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = nowPlaying?.title.orEmpty(),
            fontSize = LocalFontSize.current.titleSize,
            fontWeight = FontWeight.Bold,
        )
        Text(text = nowPlaying?.subtitle.orEmpty(), fontSize = LocalFontSize.current.bodySize)
        if (playbackState == PlaybackState.LOADING) {
            Text(text = "Loading…", fontSize = LocalFontSize.current.bodySize)
        }
        Row {
            IconButton(onClick = { onEvent(AudioEvent.Rewind) }) {
                Icon(painterResource(R.drawable.media3_icon_rewind), contentDescription = "Rewind")
            }
            IconButton(onClick = { onEvent(AudioEvent.PlayPause) }) {
                Icon(
                    painterResource(if (isPlaying) R.drawable.media3_icon_pause else R.drawable.media3_icon_play),
                    contentDescription = if (isPlaying) "Pause" else "Play",
                )
            }
        }
    }
}

/**
 * A show's description, scrollable; [header] (when given) is drawn above it.
 */
@Composable
fun ShowDescription(description: String, header: (@Composable () -> Unit)?) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
        header?.invoke()
        Text(text = description, fontSize = LocalFontSize.current.bodySize)
    }
}
