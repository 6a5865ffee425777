// Stand-in for glance-material (androidx.glance:glance-material, not on Maven Central): Glance colour providers from two Material palettes.
package androidx.glance.material

import androidx.compose.material.Colors
import androidx.glance.color.ColorProvider
import androidx.glance.color.colorProviders
import androidx.glance.color.ColorProviders as GlanceColorProviders

/**
 * Each Glance colour role takes the Material colour of the same role, [light] by day and [dark] at
 * night; the roles Material 2 lacks take the nearest one (containers their base colour, the
 * inverse roles the other palette's surface).
 */
fun ColorProviders(light: Colors, dark: Colors): GlanceColorProviders = colorProviders(
    primary = ColorProvider(day = light.primary, night = dark.primary),
    onPrimary = ColorProvider(day = light.onPrimary, night = dark.onPrimary),
    primaryContainer = ColorProvider(day = light.primaryVariant, night = dark.primaryVariant),
    onPrimaryContainer = ColorProvider(day = light.onPrimary, night = dark.onPrimary),
    secondary = ColorProvider(day = light.secondary, night = dark.secondary),
    onSecondary = ColorProvider(day = light.onSecondary, night = dark.onSecondary),
    secondaryContainer = ColorProvider(day = light.secondaryVariant, night = dark.secondaryVariant),
    onSecondaryContainer = ColorProvider(day = light.onSecondary, night = dark.onSecondary),
    tertiary = ColorProvider(day = light.secondary, night = dark.secondary),
    onTertiary = ColorProvider(day = light.onSecondary, night = dark.onSecondary),
    tertiaryContainer = ColorProvider(day = light.secondaryVariant, night = dark.secondaryVariant),
    onTertiaryContainer = ColorProvider(day = light.onSecondary, night = dark.onSecondary),
    error = ColorProvider(day = light.error, night = dark.error),
    errorContainer = ColorProvider(day = light.error, night = dark.error),
    onError = ColorProvider(day = light.onError, night = dark.onError),
    onErrorContainer = ColorProvider(day = light.onError, night = dark.onError),
    background = ColorProvider(day = light.background, night = dark.background),
    onBackground = ColorProvider(day = light.onBackground, night = dark.onBackground),
    surface = ColorProvider(day = light.surface, night = dark.surface),
    onSurface = ColorProvider(day = light.onSurface, night = dark.onSurface),
    surfaceVariant = ColorProvider(day = light.surface, night = dark.surface),
    onSurfaceVariant = ColorProvider(day = light.onSurface, night = dark.onSurface),
    outline = ColorProvider(day = light.onSurface, night = dark.onSurface),
    inverseOnSurface = ColorProvider(day = dark.onSurface, night = light.onSurface),
    inverseSurface = ColorProvider(day = dark.surface, night = light.surface),
    inversePrimary = ColorProvider(day = dark.primary, night = light.primary),
)
