package app.ui

import androidx.compose.runtime.staticCompositionLocalOf
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import ui.FontSize

/**
 * The font size the user picked, provided by FontSizeFragment around every screen.
 */
val LocalFontSize = staticCompositionLocalOf { FontSize.DEFAULT }

/**
 * The analytics manager of the screen's fragment; null outside a FontSizeFragment.
 */
val LocalAnalyticsManager = staticCompositionLocalOf<CityNewsAnalyticsManager?> { null }
