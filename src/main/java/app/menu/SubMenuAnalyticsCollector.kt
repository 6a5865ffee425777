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
        // is joined as the text "null".
        viewModel.cityNewsAnalyticsManager.sendPageViewEvent(
            PageInfo(
                selectedRegion.regionName,
                with(Utils) { Utils.ScreenName.SETTING.and(menuItem.menuTitle?.lowercase().toString()) },
                Utils.ScreenName.SETTING,
                with(Utils) { Utils.ScreenName.SETTING.and(menuItem.menuTitle?.lowercase().toString()) }
            )
        )
    }
}
