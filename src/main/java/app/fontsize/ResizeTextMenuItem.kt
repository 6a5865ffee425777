/*
 * Draws a fixed menu label for resizing text with the header font-size icon.
 */
package app.fontsize

import androidx.compose.runtime.Composable
import app.compose.ActionLabel
import com.prilano.citynews.R

object ResizeTextMenuItem {
    @Composable
    operator fun invoke() {
        ActionLabel("Resize text", R.drawable.header_font_size)
    }
}
