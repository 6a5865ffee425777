package app.ads

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.VideoItem
import java.util.Locale

/** Behind the live-stream banners above the video list. */
val LiveBannerBackground = Color(0xFFFFC107)

/** A video thumbnail: full width, 16:9. */
val thumbnailModifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)

/**
 * A video's length as the badge shows it: "1:35", or "1:02:05" from an hour up.
 */
fun formatDuration(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = seconds % 3600 / 60
    val secs = seconds % 60
    return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs)
    else String.format(Locale.ROOT, "%d:%02d", minutes, secs)
}

/**
 * A tap on a video of the list: hands the video to the screen's open handler, which starts the
 * player for it.
 */
class VideoCardAction(private val onOpen: (Any) -> Unit, private val video: VideoItem) {
    fun onClick() = onOpen(video)
}

/** The line under each row of the list. */
@Composable
fun ItemDivider() {
    Divider(modifier = Modifier.padding(vertical = 4.dp))
}

/** A progress indicator in the middle of the list area. */
@Composable
fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * While the list loads: grey placeholder cards whose shade pulses.
 */
@Composable
fun ShimmerLoader() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val alpha by transition.animateFloat(
        initialValue = 0.2f,
        targetValue = 0.6f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "shimmer alpha",
    )
    val shade = Color.LightGray.copy(alpha = alpha)
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        repeat(3) {
            Box(modifier = thumbnailModifier.background(shade))
            Spacer(modifier = Modifier.height(12.dp))
            Box(modifier = Modifier.fillMaxWidth(0.8f).height(18.dp).background(shade))
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The 24/7 live stream banner; a tap runs [onClick], which opens the stream.
 */
@Composable
fun ShowSettingsContent(onClick: () -> Unit) {
    Text(
        text = stringResource(R.string.video_watch_live_24_7).uppercase(Locale.ROOT),
        modifier = Modifier
            .background(LiveBannerBackground)
            .height(50.dp)
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 10.dp),
        color = Color.Black,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}
