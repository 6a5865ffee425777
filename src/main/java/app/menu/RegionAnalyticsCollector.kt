/*
 * Turns every Region the settings flow emits into one page-view event, tagged with that region's
 * name and the settings screen name.
 */
package app.menu

import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.Region
import kotlinx.coroutines.flow.FlowCollector

class RegionAnalyticsCollector(val viewModel: SettingsViewModel) :
    FlowCollector<Region> {
    override suspend fun emit(value: Region) {
        // The same settings screen name fills all three screen slots of PageInfo.
        viewModel.cityNewsAnalyticsManager.sendPageViewEvent(
            PageInfo(
                value.regionName,
                Utils.ScreenName.SETTING,
                Utils.ScreenName.SETTING,
                Utils.ScreenName.SETTING
            )
        )
    }
}
