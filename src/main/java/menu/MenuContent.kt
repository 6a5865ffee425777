package menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.media3.session.R
import app.audio.AudioType
import app.audio.PlaybackRequest
import app.audio.player.LiveBannerData
import app.ui.LocalFontSize
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import ui.LastRadioBar

/**
 * The live radio card of the Listen tab: the LIVE label, the show on air (else the menu's name),
 * what is up next, and play or pause. It shows pause while [isPlaying] and the current request
 * is the live stream; a tap runs [onClick].
 */
@Composable
fun MenuContent(
    menu: Menu,
    banner: LiveBannerData,
    request: PlaybackRequest,
    isPlaying: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val playingLive = isPlaying && request.source == AudioType.LIVE
    Card(modifier = modifier.fillMaxWidth().clickable(onClick = onClick), elevation = 2.dp) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = LastRadioBar.LIVE_LABEL,
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                    fontSize = LocalFontSize.current.bodySize,
                )
                Text(
                    text = banner.title ?: menu.menuName.orEmpty(),
                    fontWeight = FontWeight.Bold,
                    fontSize = LocalFontSize.current.titleSize,
                )
                if (banner.nextTitle != null) {
                    Text(
                        text = "Up next: ${banner.nextTitle} at ${banner.nextAt.orEmpty()}",
                        fontSize = LocalFontSize.current.bodySize,
                    )
                }
            }
            Icon(
                painterResource(if (playingLive) R.drawable.media3_icon_pause else R.drawable.media3_icon_play),
                contentDescription = if (playingLive) "Pause" else "Play",
            )
        }
    }
}
