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
            // Ads are inserted in map order, each shifting later items. With 3 stories and ads at
            // 1 and 5, the first makes the size 4, so 5 is skipped. A position equal to the size
            // appends.
            adsAtPosition.forEach { (position, ad) ->
                val adToAdd = if (position > combinedList.size) null else ad
                if (adToAdd != null) combinedList.add(position, NewsWithAd.Ad(adToAdd))
            }
        }
        viewModel.categoriesState.value = VideoUiState(combinedList)

        // The page view is sent only when not loading, but loadingEvent is cleared either way.
        if (!viewModel.loadingHolder.isLoading.value) {
            val region = viewModel.regionPager.first() as Region
            val pageInfo = PageInfo(
                region.regionName,
                Utils.and(
                    Utils.ScreenName.TOP_STORIES,
                    viewModel.selectedCategory.name.lowercase()
                ),
                Utils.ScreenName.TOP_STORIES,
                Utils.and(
                    Utils.ScreenName.TOP_STORIES,
                    viewModel.selectedCategory.name.lowercase()
                )
            )
            viewModel.analyticsManager.sendPageViewEvent(pageInfo)
        }
        viewModel.loadingEvent.value = false
    }
}
