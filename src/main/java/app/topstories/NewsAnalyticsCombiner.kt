/*
 * Inserts ads into the news list at their mapped positions and publishes the merged list as the
 * categories success state. Unless a load is in progress, it then sends a top-stories page view
 * for the current region and category.
 */
package app.topstories

import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd
import ads.AdItem
import kotlinx.coroutines.flow.first

class NewsAnalyticsCombiner(private val viewModel: TopStoriesViewModel) {
    suspend fun combine(newsList: List<NewsWithAd>, adsAtPosition: Map<Int, AdItem?>) {
        val combinedList = newsList.toMutableList()
        if (adsAtPosition.isNotEmpty()) {
            // Ads are inserted in map iteration order, each shifting later items, so each position
            // is checked against the list as it has already grown. Example: 5 news items with ads
            // at {2: A, 10: B} puts A at index 2, making 6 items, and B is skipped because 10 > 6.
            // A position equal to the size appends.
            adsAtPosition.forEach { (position, ad) ->
                val adToAdd = if (position > combinedList.size) null else ad
                if (adToAdd != null) combinedList.add(position, NewsWithAd.Ad(adToAdd))
            }
        }
        // The list is published before the region lookup below, so the UI state does not wait on
        // it.
        viewModel._categoriesState.value = SuccessState(combinedList)

        // The page view is sent only when not reloading, but the reload flag is cleared either way.
        if (!viewModel.isLoading.value) {
            // Suspends until the current region flow yields a value.
            val region = viewModel.currentRegion.first()
            val pageInfo = PageInfo(
                region.regionName,
                with(Utils) { Utils.ScreenName.TOP_STORIES.and(viewModel.selectedCategory.categoryName.lowercase()) },
                Utils.ScreenName.TOP_STORIES,
                with(Utils) { Utils.ScreenName.TOP_STORIES.and(viewModel.selectedCategory.categoryName.lowercase()) }
            )
            viewModel.analyticsManager.sendPageViewEvent(pageInfo)
        }
        viewModel._isLoading.value = false
    }
}
