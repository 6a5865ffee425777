/*
 * Supplies the light and dark palettes that TopStoriesGlanceWidget passes to GlanceTheme.
 */
package app.newsfeed.ui

import androidx.glance.material.ColorProviders
import app.theme.DarkColors
import app.theme.LightColors

object WidgetColors {
    val colors = ColorProviders(
        light = LightColors,
        dark = DarkColors
    )


}
