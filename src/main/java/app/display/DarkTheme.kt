package app.display

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** Whether the screen draws in the dark theme (the night mode the theme setting applies). */
@Composable
fun isDarkTheme(): Boolean = isSystemInDarkTheme()
