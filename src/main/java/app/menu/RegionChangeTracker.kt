/*
 * For each Region it is given, sends one page view event carrying the region's name and the
 * notifications screen name constants, with SETTING as the section.
 */
package app.menu

import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.Region

class RegionChangeTracker(
    val viewModel: AlertsViewModel
) : suspend (Region) -> Unit {
    override suspend fun invoke(region: Region) {
        val screenName = Utils.ScreenName
        viewModel.analyticsManager.sendPageViewEvent(
            PageInfo(
                region.regionName,
                screenName.SETTING_NOTIFICATIONS,
                screenName.SETTING,
                screenName.SETTING_NOTIFICATIONS
            )
        )
    }
}
