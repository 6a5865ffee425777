package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.TextUnit
import app.ui.LocalFontSize

/** The title and body sizes of the font size the user picked (LocalFontSize). */
object LocalTextSizes {
    val current: TextSizes
        @Composable @ReadOnlyComposable get() = LocalFontSize.current.let { TextSizes(it.titleSize, it.bodySize) }
}

class TextSizes(val title: TextUnit, val body: TextUnit)
