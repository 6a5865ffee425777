/*
 * Collects the region flow with collectLatest, so a new region cancels the previous region's ad
 * config collection and any page view not yet sent.
 */
package app.weather

import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class WeatherLoadCoroutine(private val viewModel: WeatherViewModel, private val analyticsManager: CityNewsAnalyticsManager) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        this.viewModel.regionFlow.collectLatest(RegionAnalyticsCoroutine(this.viewModel, this.analyticsManager)::emit)
    }
}
