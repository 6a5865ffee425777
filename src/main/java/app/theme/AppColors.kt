package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The station card's colours: artwork area, the accent stripe and the text section's surfaces.
 */
object AppColors {
    val artworkBackground = Color(0xFF1F1F1F)
    val accent = Color(0xFFC8102E)
    val accentSecondary = Color(0xFF8E0B20)
    val darkSurface = Color(0xFF121212)
    val lightSurface = Color(0xFFF5F5F5)
}
