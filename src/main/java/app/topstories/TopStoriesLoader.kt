/*
 * Loads the news for one chosen category into the view model's states. load runs three steps in
 * order: it marks that category as selected in the category list, fetches and maps the category's
 * articles, and then sets the promo feed. The article step sets an error state when the fetch
 * fails or returns no articles. The promo feed is fetched only for a top_stories category that has
 * a promo feed id. Each step suspends until it is done, so the promo feed is handled only after
 * the articles.
 */
package app.topstories

import app.category.CategoryItem
import app.util.TimeFormatter
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.model.topstories.News
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEmpty

class TopStoriesLoader(
    private val viewModel: TopStoriesViewModel,
    private val menuItem: CategoryItem
) {

    suspend fun load(scope: CoroutineScope) {
        updateSelectedCategory()
        fetchAndMapNews(scope)
        fetchPromoFeeds()
    }

    private suspend fun updateSelectedCategory() {
        // Reads only the current value; if the state is not LoadedItems, the selection is
        // left untouched.
        val currentState = viewModel.categories.first()
        if (currentState is LoadedItems) {
            val updated = currentState.items.map { item ->
                val isSelected = item.categoryName == menuItem.categoryName
                CategoryItem(
                    id = item.id,
                    category = item.category,
                    categoryName = item.categoryName,
                    newsFullURL = item.newsFullURL,
                    promoFeedId = item.promoFeedId,
                    isSelected = isSelected
                )
            }
            // Replacing the whole LoadedItems emits the new selection as a new value.
            viewModel.categories.value = LoadedItems(updated)
        }
    }

    private suspend fun fetchAndMapNews(scope: CoroutineScope) {
        // The fetch runs in the given scope, but the await at once makes this method wait for its
        // result.
        when (val result = scope.async { NewsFetcher(viewModel, menuItem).fetch() }.await()) {
            is Result.Error -> {
                // The message is null when the exception or its message is missing.
                viewModel._categoriesState.value = ErrorState(message = result.exception?.message)
            }
            is Result.Success -> {
                processNewsData(result.data)
            }
        }
    }

    private suspend fun processNewsData(response: News?) {
        val newsItems = response?.newsItem

        // A null response, a null list and an empty list all end in the same error state and skip
        // the ad-config lookup.
        if (newsItems.isNullOrEmpty()) {
            viewModel._categoriesState.value = ErrorState("Something wrong!")
            return
        }

        // Keeps the first article for each id; for example, ids 7, 9, 7 leave 7 and 9 in that
        // order.
        val uniqueItems = newsItems.distinctBy { it.attributes.id }

        // The time string and updatedTime are written onto each article's own attributes before
        // NewsItem.Factory maps it.
        val itemsWithTime = uniqueItems.map { item ->
            item.attributes.formattedTimeString = TimeFormatter.format(
                context = viewModel.application,
                itemTime = TopStoriesViewModel.getItemTime(viewModel, item)
            )
            item.attributes.updatedTime = TopStoriesViewModel.getItemTime(viewModel, item)
            NewsItem.Factory().invoke(item)
        }

        // Pairs the mapped articles with the ad config of the current region; with ads off there
        // is no config, and the articles show without ads.
        combine(
            flow = flow { emit(itemsWithTime) },
            flow2 = viewModel.advertisingIds.fetchConfigMapFlow(
                screenName = "articles",
                locale = viewModel.currentRegion.first().regionName.lowercase()
            ).onEmpty { emit(null) }
        ) { newsList, configMap ->
            NewsAnalyticsCombiner(viewModel).combine(newsList, configMap ?: emptyMap())
        }.collect()
    }

    private suspend fun fetchPromoFeeds() {
        // Any other category gets an empty PromoFeeds, so a feed from an earlier category does not
        // linger.
        if (menuItem.promoFeedId == null || menuItem.category != "top_stories") {
            viewModel._feedState.value = PromoFeeds()
            return
        }

        val subMenuItem = menuItem.promoFeedId

        // An error result leaves the feed state as it was.
        when (val result = viewModel.topStoriesRepo.getNewsRemoteData(subMenuItem.menuNavigationShowUrl)) {
            is Result.Error -> {

            }
            is Result.Success -> {
                processPromoFeeds(result.data, subMenuItem)
            }
        }
    }

    private fun processPromoFeeds(response: News?, subMenuItem: SubMenuItem) {
        val newsItems = response?.newsItem
        // Takes the first five articles before duplicates are removed, so the feed can hold fewer
        // than five. For example, ids 1, 1, 2, 3, 4, 5, 6 give 1, 2, 3, 4.
        val top5Items = newsItems?.take(5) ?: emptyList()

        val uniqueTop5 = top5Items.distinctBy { it.attributes.id }

        val promoNewsItems = uniqueTop5.map { item ->
            item.attributes.formattedTimeString = TimeFormatter.format(
                context = viewModel.application,
                itemTime = TopStoriesViewModel.getItemTime(viewModel, item)
            )
            item.attributes.updatedTime = TopStoriesViewModel.getItemTime(viewModel, item)
            item
        }

        // Missing title, subtitle or icon values become empty strings, and the icon value is
        // stored as url.
        viewModel._feedState.value = PromoFeeds(
            title = subMenuItem.menuTitle ?: "",
            subTitle = subMenuItem.menuNavigationExtra ?: "",
            url = subMenuItem.menuNavigationShowIcon ?: "",
            items = promoNewsItems
        )
    }
}
