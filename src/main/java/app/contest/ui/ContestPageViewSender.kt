/*
 * Suspending handler taking a region: it reports a page view for the More screen tagged with the
 * region's name, then asks the view model to refresh its menu.
 */
package app.contest.ui

import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.Region

class ContestPageViewSender(
    private val analyticsManager: CityNewsAnalyticsManager,
    private val viewModel: MoreViewModel,
) : suspend (Region) -> Unit {
    override suspend fun invoke(region: Region) {
        PageInfo(
            region.regionName,
            Utils.ScreenName.MORE, Utils.ScreenName.MORE, Utils.ScreenName.MORE,
        ).apply {
            analyticsManager.sendPageViewEvent(this)
        }
        // The page view is sent first, so it is recorded even if refreshMenu suspends for long or
        // throws.
        viewModel.refreshMenu()
    }
}
