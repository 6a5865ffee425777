/*
 * Stores the chosen theme by its enum name, which themeFlow in SettingsViewModel maps back with
 * valueOf. It then reports a theme-change page view for the current region.
 */
package app.menu

import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.datastore.themeKey
import kotlinx.coroutines.flow.first
import ui.ThemeMode

/** Saves selected theme and sends analytics event. */
class ThemeSaveCollector(
    val viewModel: SettingsViewModel,
    val theme: ThemeMode
) {
    suspend operator fun invoke() {
        viewModel.appDataStore.putData(themeKey, theme.name)
        // Read after the write, and first() suspends until selectedRegion emits, so the event
        // waits for a region.
        val selectedRegion = viewModel.selectedRegion.first()
        viewModel.cityNewsAnalyticsManager.sendPageViewEvent(
            PageInfo(
                selectedRegion.regionName,
                Utils.ScreenName.SETTING_CHANGE_THEME,
                Utils.ScreenName.SETTING,
                Utils.ScreenName.SETTING_CHANGE_THEME
            )
        )
    }
}
