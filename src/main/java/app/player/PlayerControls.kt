package app.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.session.R
import app.audio.AudioController
import app.audio.AudioType
import app.audio.Command
import app.audio.PlaybackPosition
import app.audio.SeekTo
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import com.prilano.android.core.radio.player.data.NextCommand
import com.prilano.android.core.radio.player.data.PreviousCommand
import com.prilano.android.core.radio.player.data.RewindCommand
import com.prilano.android.core.radio.player.data.TogglePlayPauseCommand
import ui.RadioBarState
import ui.LastRadioBar

/**
 * The collapsed player shown under every screen: artwork, title and subtitle of [item] (the live
 * label when [showLabel] and the item is live), a play/pause button and a close button. Tapping
 * the card expands it into the control bar.
 */
@Composable
fun AudioOverlayCard(
    item: RadioBarState?,
    showLabel: Boolean,
    onExpand: () -> Unit,
    onCommand: (Command) -> Unit,
    onClose: () -> Unit,
) {
    if (item == null) return
    Card(modifier = Modifier.fillMaxWidth().padding(8.dp).clickable(onClick = onExpand), elevation = 4.dp) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = item.image.thumbnail, contentDescription = null, modifier = Modifier.size(48.dp))
            Spacer(Modifier.width(8.dp))
            NowPlayingText(item, showLabel, Modifier.weight(1f))
            PlayPauseButton(item.playbackState, onCommand)
            IconButton(onClick = onClose) {
                Icon(painterResource(R.drawable.media3_icon_stop), contentDescription = "Close")
            }
        }
    }
}

/**
 * The expanded player: the card's text with the playback position, and the controls. Items played
 * on demand get rewind, forward and, within a playlist, previous and next; a live stream only
 * play/pause. [enabled] turns the controls on.
 */
@Composable
fun ControlBarItems(
    item: RadioBarState,
    controls: AudioController,
    position: PlaybackPosition?,
    enabled: Boolean,
    onCollapse: () -> Unit,
    onCommand: (Command) -> Unit,
) {
    val request by controls.itemShared.collectAsState()
    val onDemand = request?.source == AudioType.ON_DEMAND
    Card(modifier = Modifier.fillMaxWidth().padding(8.dp), elevation = 4.dp) {
        Column(modifier = Modifier.padding(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(model = item.image.medium, contentDescription = null, modifier = Modifier.size(64.dp))
                Spacer(Modifier.width(8.dp))
                NowPlayingText(item, enabled, Modifier.weight(1f))
                IconButton(onClick = onCollapse) {
                    Icon(painterResource(R.drawable.media3_icon_minus), contentDescription = "Collapse")
                }
            }
            if (onDemand && position != null && position.totalDurationInMs > 0) {
                LinearProgressIndicator(
                    progress = position.currentPositionInMs.toFloat() / position.totalDurationInMs,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.weight(1f))
                if (onDemand) {
                    IconButton(onClick = { onCommand(PreviousCommand) }, enabled = enabled) {
                        Icon(painterResource(R.drawable.media3_icon_previous), contentDescription = "Previous")
                    }
                    IconButton(onClick = { onCommand(RewindCommand) }, enabled = enabled) {
                        Icon(painterResource(R.drawable.media3_icon_rewind), contentDescription = "Rewind")
                    }
                }
                PlayPauseButton(item.playbackState, onCommand)
                if (onDemand) {
                    IconButton(
                        onClick = { onCommand(SeekTo((position?.currentPositionInMs ?: 0L) + FORWARD_MS)) },
                        enabled = enabled,
                    ) {
                        Icon(painterResource(R.drawable.media3_icon_fast_forward), contentDescription = "Forward")
                    }
                    IconButton(onClick = { onCommand(NextCommand) }, enabled = enabled) {
                        Icon(painterResource(R.drawable.media3_icon_next), contentDescription = "Next")
                    }
                }
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/** How far the control bar's forward button skips. */
private const val FORWARD_MS = 10_000L

@Composable
private fun NowPlayingText(item: RadioBarState, showLabel: Boolean, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(
            text = item.title,
            fontSize = LocalFontSize.current.bodySize,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        val subtitle = if (showLabel && item.isLive) LastRadioBar.LIVE_LABEL else item.subtitle
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                fontSize = LocalFontSize.current.bodySize,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** Pause while playing or loading; play otherwise (a closed player gets its last stream back). */
@Composable
private fun PlayPauseButton(state: PlaybackState, onCommand: (Command) -> Unit) {
    val playing = state == PlaybackState.PLAYING || state == PlaybackState.LOADING
    IconButton(onClick = { onCommand(TogglePlayPauseCommand) }) {
        Icon(
            painterResource(if (playing) R.drawable.media3_icon_pause else R.drawable.media3_icon_play),
            contentDescription = if (playing) "Pause" else "Play",
        )
    }
}
