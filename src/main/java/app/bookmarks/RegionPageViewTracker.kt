/*
 * For one region, collects the video preroll ad config into the view model and then sends a
 * bookmarks page-view event tagged with that region.
 */
package app.bookmarks

import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.Region

internal class RegionPageViewTracker(private val viewModel: BookmarksViewModel) {
    suspend fun track(region: Region) {
        viewModel.advertisingIds.fetchConfigFlow("videopreroll", region.regionName.lowercase())
            .collect { ad -> viewModel.ad = ad }
        viewModel.analytics.sendPageViewEvent(
            pageInfo =
                PageInfo(
                    selectedRegion = region.regionName,
                    name = Utils.ScreenName.BOOKMARK_SAVED_STORIES,
                    section = Utils.ScreenName.BOOKMARK,
                    subSection = Utils.ScreenName.BOOKMARK_SAVED_STORIES,
                ),
        )
    }
}
