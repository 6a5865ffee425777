/*
 * For one region, collects the preroll ad configuration for the videopreroll app id into the view
 * model, using the lowercased region name as the locale.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.Region

/**
 * Preroll Region Collector
 */
class PrerollRegionCollector(
    private val viewModel: TopStoriesViewModel
) : suspend (Region) -> Unit {
    override suspend operator fun invoke(region: Region) {
        val regionKey = region.regionName.lowercase()
        viewModel.advertisingIds.fetchConfigFlow(
            appId = "videopreroll",
            locale = regionKey
        ).collect(ViewModelFlowCollector(viewModel, 0))
    }
}
