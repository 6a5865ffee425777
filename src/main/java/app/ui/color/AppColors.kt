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
}
