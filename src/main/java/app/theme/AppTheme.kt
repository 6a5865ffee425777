package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.LocalFontSize

/**
 * The app's Material theme: light or dark colours around the content. [themeColors] is the font
 * size local the screens read their text sizes from.
 */
object AppTheme {
    val themeColors = LocalFontSize

    private val LightColors = lightColors(
        primary = Color(0xFFC8102E),
        primaryVariant = Color(0xFF8E0B20),
        secondary = Color(0xFF1F1F1F),
    )

    private val DarkColors = darkColors(
        primary = Color(0xFFE0364F),
        primaryVariant = Color(0xFFC8102E),
        secondary = Color(0xFFEDEDED),
    )

    @Composable
    operator fun invoke(darkTheme: Boolean, content: @Composable () -> Unit) {
        MaterialTheme(colors = if (darkTheme) DarkColors else LightColors, content = content)
    }
}
