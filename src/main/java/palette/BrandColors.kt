package palette

import androidx.compose.ui.graphics.Color

/**
 * The app's own colours: the brand red, the traffic header and the cards' borders.
 */
object BrandColors {
    /** Brand red: progress indicators and the weather alert. */
    val accent = Color(0xFFC8102E)
    /** The traffic header's background. */
    val banner = Color(0xFF1B1F3B)
    /** Card borders in the dark theme. */
    val edge = Color(0xFF3A3A3A)
    /** Card borders in the light theme. */
    val edgeLight = Color(0xFFE0E0E0)
}
