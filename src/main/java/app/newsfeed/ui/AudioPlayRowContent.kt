/*
 * Draws the play control of an audio widget row. On wide widgets it adds a "Listen Live" label.
 * The play image hands the stream URL and the shared canPlay flag to the widget when clicked.
 */
package app.newsfeed.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Composable
fun RowScope.AudioPlayRowContent(
    isLive: Boolean,
    playIcon: State<ImageProvider>,
    widget: AudioWidget,
    streamUrl: String,
    canPlay: MutableState<Boolean>
) {
    // The label only fits on wider widgets
    if (LocalSize.current.width >= 300.dp) {
        // The 80 dp start padding keeps the label clear of content at the row's left.
        Text(
            text = "Listen Live",
            modifier = GlanceModifier.padding(start = 80.dp, end = 20.dp),
            style = TextStyle(
                color = when(isLive) {
                    // A live widget gets black text and any other gets white text.
                    true -> ColorProvider(Color.Black)
                    else -> ColorProvider(Color.White)
                }
            )
        )
    }
    // Reading playIcon.value here makes the image change whenever the icon state changes.
    Image(
        provider = playIcon.value,
        contentDescription = "Play Audio",
        modifier = GlanceModifier.clickable { widget.onPlayClicked(streamUrl, canPlay) }
    )
}
