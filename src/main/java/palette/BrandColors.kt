package palette

import androidx.compose.ui.graphics.Color

/**
 * The app's own colours: switches, the traffic header and the cards' borders.
 */
object BrandColors {
    /** Brand red: checked switches and toggles. */
    val accent = Color(0xFFC8102E)
    /** An unchecked switch's thumb. */
    val muted = Color(0xFFBDBDBD)
    /** Switch tracks in the dark theme. */
    val deep = Color(0xFF5C5C5C)
    /** Switch tracks in the light theme. */
    val pale = Color(0xFFD6D6D6)
    /** The traffic header's background. */
    val banner = Color(0xFF1B1F3B)
    /** Card borders in the dark theme. */
    val edge = Color(0xFF3A3A3A)
    /** Card borders in the light theme. */
    val edgeLight = Color(0xFFE0E0E0)
}
