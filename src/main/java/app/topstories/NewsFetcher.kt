/*
 * Requests remote news for the given category's full news URL from the top stories repository.
 */
package app.topstories

import app.category.CategoryItem

class NewsFetcher(
    private val viewModel: TopStoriesViewModel,
    private val selectedCategory: CategoryItem,
) {
    suspend fun fetch() = viewModel.topStoriesRepo.getNewsRemoteData(selectedCategory.newsFullURL)
}
