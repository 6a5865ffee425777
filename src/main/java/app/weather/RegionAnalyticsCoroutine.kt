/*
 * For each region, collects the weather ad config flow, keyed by the region's name in lower case.
 * It then sends a weather page-view event that carries the unchanged name.
 */
package app.weather

import advertising.feed.Ad2
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.Region
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class RegionAnalyticsCoroutine(private val viewModel: WeatherViewModel, private val analyticsManager: CityNewsAnalyticsManager) : FlowCollector<Region> {
    override suspend fun emit(value: Region) {
        // Locale.ROOT gives the same key on any device locale, so "Milano" becomes "milano".
        val lowerCase = value.regionName.lowercase(Locale.ROOT)
        // CollectionContinuation is the compiled suspend lambda (Ad2) -> Unit that shows the banner.
        @Suppress("UNCHECKED_CAST")
        this.viewModel.cache.fetchConfigFlow("weather", lowerCase).collectLatest(CollectionContinuation(this.viewModel, null) as suspend (Ad2?) -> Unit)
        // Runs only once collectLatest returns, which happens when the config flow completes.
        this.analyticsManager.sendPageViewEvent(PageInfo(value.regionName, Utils.ScreenName.WEATHER))
    }
}
