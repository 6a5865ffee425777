/*
 * Draws a station card as one column: a square artwork area with the image on the left and a play
 * button on the right, a gradient stripe, then a text section with two pills, the title and an
 * up-next line. The caller supplies the image URL, the click handler, the icon resource and the
 * LiveBannerData that feeds the text. Surface and text colours are chosen from isDarkTheme() at
 * each point where they are used.
 */
package app.radio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.player.LiveBannerData
import app.components.StatusPill
import app.display.isDarkTheme
import app.theme.AppColors
import app.typography.LocalTextSizes
import coil.compose.AsyncImage

@Composable
fun StationCardContent(
    imageUrl: String,
    onPlayClick: () -> Unit,
    iconRes: Int,
    info: LiveBannerData
) {
    // Both sections take their height from the width: on a 300dp-wide card the artwork is 300dp
    // tall and the text section 150dp, plus the 10dp stripe, giving 460dp whatever height the
    // parent offers.
    Column(Modifier.fillMaxSize()) {
        // Artwork area: image on the left, play button on the right
        Box(Modifier.fillMaxWidth().aspectRatio(1f).background(AppColors.artworkBackground)) {
            // The 16dp start padding sits inside the 150dp width, so the picture itself gets
            // 134dp; its height follows the square box.
            AsyncImage(
                model = imageUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxHeight().width(150.dp).align(Alignment.CenterStart).padding(start = 16.dp)
            )
            // Padding is applied before size, so the 34dp button is inset 16dp from the right edge
            // rather than shrunk by the padding.
            IconButton(
                onClick = onPlayClick,
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp).size(34.dp)
            ) {
                Icon(painterResource(iconRes), contentDescription = null)
            }
        }
        // Accent stripe between artwork and text section
        Spacer(
            Modifier.fillMaxWidth().height(10.dp)
                .background(Brush.horizontalGradient(listOf(AppColors.accent, AppColors.accentSecondary)))
        )
        // aspectRatio(2f) makes the height half the width; the padding comes after the background,
        // so the surface colour also covers the 18dp margin.
        Column(
            Modifier.fillMaxWidth().aspectRatio(2f)
                .background(if (isDarkTheme()) AppColors.darkSurface else AppColors.lightSurface)
                .padding(18.dp)
        ) {
            Row {
                val pillShape = RoundedCornerShape(4.dp)
                // Both pills use Material3 button colour and elevation values with 6dp default
                // elevation; this one has an accent fill and white text.
                StatusPill(
                    shape = pillShape,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 6.dp)
                ) {
                    Text("LIVE")
                }
                Spacer(Modifier.size(16.dp))
                StatusPill(
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 6.dp)
                ) {
                    Text("ON AIR")
                }
            }
            Spacer(Modifier.size(8.dp))
            // The fallback applies only when title is null; an empty title is shown as empty.
            Text(
                info.title ?: "Live Radio",
                color = if (isDarkTheme()) Color.White else Color.Black,
                fontSize = LocalTextSizes.current.title
            )
            Spacer(Modifier.size(4.dp))
            // The colours are inverted against the section background: in dark theme this line
            // uses the light surface colour on the dark surface. nextTitle and nextAt are inserted
            // through string templates as they are.
            Text(
                "Up next: ${info.nextTitle} at ${info.nextAt}",
                color = if (isDarkTheme()) AppColors.lightSurface else AppColors.darkSurface,
                fontSize = LocalTextSizes.current.body
            )
        }
    }
}
