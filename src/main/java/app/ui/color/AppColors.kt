package app.ui.color

import androidx.compose.ui.graphics.Color

/**
 * The app's own colours beside the Material theme.
 */
object AppColors {
    /** Secondary text (descriptions) on a dark background. */
    val descriptionOnDark = Color(0xFFB3B3B3)

    /** Secondary text (descriptions) on a light background. */
    val descriptionOnLight = Color(0xFF5F6368)

    /** Card outlines (the More screen's gas-price card) on a light background. */
    val borderLight = Color(0xFFE0E0E0)

    /** Card outlines on a dark background. */
    val borderDark = Color(0xFF3C3C3C)
}
