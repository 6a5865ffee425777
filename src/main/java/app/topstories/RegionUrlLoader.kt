/*
 * Stores the first current region's URL in the fragment's pendingDeepLink, which is later sent as
 * regionUrl when the live video player launches.
 */
package app.topstories

import com.prilano.citynews.feature.topstories.TopStoriesFragment
import com.prilano.citynews.service.dataprovider.domain.model.Region
import kotlinx.coroutines.flow.first

class RegionUrlLoader(private val fragment: TopStoriesFragment) {
    suspend fun load() {
        val viewModel = fragment.viewModel
        val region = viewModel.currentRegion.first()
        fragment.pendingDeepLink = region.regionUrl
    }
}
