package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.session.R
import app.audio.PlaybackRequest
import app.audio.player.ShowCardContent
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import com.prilano.citynews.service.dataprovider.domain.model.audio.Audio
import com.prilano.citynews.service.dataprovider.domain.model.audio.Report
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show

// The Listen tab's building blocks.

/** A section's title in capitals, for example "LATEST REPORTS". */
@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        fontSize = LocalFontSize.current.bodySize,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colors.primary,
    )
}

/** Vertical space whose height the modifier gives. */
@Composable
fun VSpace(modifier: Modifier) {
    Spacer(modifier)
}

/**
 * A show as a card: its square image over the name and description (ShowCardContent); a
 * [selectionState] of true (the show is playing) draws a border.
 */
@Composable
fun ShowCard(show: Show, modifier: Modifier = Modifier, selectionState: Boolean? = null, onClick: () -> Unit) {
    Card(
        modifier = modifier.width(160.dp).clickable(onClick = onClick),
        elevation = 2.dp,
        border = if (selectionState == true) BorderStroke(2.dp, MaterialTheme.colors.primary) else null,
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            AsyncImage(
                model = show.image,
                contentDescription = show.name,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Crop,
            )
            ShowCardContent(show, 0)(this)
        }
    }
}

/**
 * A show or podcast as a list row: its image beside the name and description ("Playing" above while [selectionState] is
 * true). The text takes a width of its own, so the row also lays out in a horizontal list, whose width is unbounded.
 */
@Composable
fun ShowItem(show: Show, modifier: Modifier = Modifier, selectionState: Boolean? = null, onClick: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = show.image,
            contentDescription = show.name,
            modifier = Modifier.size(72.dp),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.width(200.dp)) {
            if (selectionState == true) {
                Text("Playing", color = MaterialTheme.colors.primary, fontSize = LocalFontSize.current.bodySize)
            }
            ShowCardContent(show, 1)(this)
        }
    }
}

/**
 * A report card: image, name and a play/pause button. It shows pause while [selection] is this
 * report's audio and [isPlaying]; a tap hands the report to [onClick] (which pauses a playing one).
 */
@Composable
fun ReportItem(
    report: Report,
    selection: PlaybackRequest?,
    isPlaying: Boolean,
    onClick: (String, String, String, String, Audio) -> Unit,
    modifier: Modifier?,
) {
    report.isPlaying = isPlaying && selection?.token == report.url
    Card(
        modifier = (modifier ?: Modifier).width(200.dp).clickable {
            onClick(report.name, report.image, report.description, report.url, report)
        },
        elevation = 2.dp,
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            AsyncImage(
                model = report.image,
                contentDescription = report.name,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = report.name,
                    modifier = Modifier.weight(1f).padding(top = 8.dp),
                    fontSize = LocalFontSize.current.bodySize,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Icon(
                    painterResource(if (report.isPlaying) R.drawable.media3_icon_pause else R.drawable.media3_icon_play),
                    contentDescription = if (report.isPlaying) "Pause" else "Play",
                )
            }
        }
    }
}
