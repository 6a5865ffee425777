package app.menu

import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import kotlinx.coroutines.flow.first

class SubMenuAnalyticsCollector(
    val viewModel: SettingsViewModel,
    val menuItem: SubMenuItem,
) {
    suspend operator fun invoke() {
        // Suspends until a selected region is emitted.
        val selectedRegion = viewModel.selectedRegion.first()
        // The screen name joins the settings name with the lowercased menu title. A null title
        // reaches Utils.and as null.
        viewModel.cityNewsAnalyticsManager.sendPageViewEvent(
            PageInfo(
                selectedRegion.regionName,
                Utils.and(
                    Utils.ScreenName.SETTING,
                    menuItem.menuTitle?.lowercase()
                ),
                Utils.ScreenName.SETTING,
                Utils.and(
                    Utils.ScreenName.SETTING,
                    menuItem.menuTitle?.lowercase()
                )
            )
        )
    }
}
