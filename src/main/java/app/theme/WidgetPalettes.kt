package app.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/** The home-screen widgets' palette by day: the brand red on white. */
val LightColors = lightColors(
    primary = Color(0xFFC8102E),
    primaryVariant = Color(0xFF8E0B20),
    secondary = Color(0xFF1F1F1F),
)

/** The home-screen widgets' palette at night: a lighter red on the dark surface. */
val DarkColors = darkColors(
    primary = Color(0xFFE0364F),
    primaryVariant = Color(0xFFC8102E),
    secondary = Color(0xFFEDEDED),
)

/** Behind the list entry that is picked. */
val SelectedItemBackground = Color(0x33C8102E)
