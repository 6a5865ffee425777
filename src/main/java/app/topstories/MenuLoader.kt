/*
 * Turns a comma-separated region list and the top stories and promo feeds menus into the view
 * model's category menu, with the other regions listed as links ahead of the visible categories,
 * then selects one category. It returns Unit when there is no top stories menu, null when that
 * menu has no submenu list, and the category items otherwise.
 */
package app.topstories

import app.category.CategoryItem
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.Region
import kotlinx.coroutines.flow.update

/**
 * Menu Loader
 */
class MenuLoader(
    private val viewModel: TopStoriesViewModel
) : suspend (String, Menu?, Menu?, Region) -> Any? {
    override suspend operator fun invoke(
        regionsStr: String,
        topStoriesMeta: Menu?,
        promoFeedsMeta: Menu?,
        currentRegion: Region
    ): Any? {
        // Empty pieces are dropped, so "" or "a,,b" yield no blank regions.
        val regions = regionsStr.split(",").filter { it.isNotEmpty() }
        // Entries are compared as written against the lowercased current region name, so only an
        // entry spelled in lowercase is removed.
        val filteredRegions = regions.filter { it != currentRegion.regionName.lowercase() }
        val regionListItems = filteredRegions.map { regionItem ->
            val url = regionItem.lowercase()
            val mainDomain = "$url.regional.example"
            val fullUrl = "https://$mainDomain/feed/afts?json"
            // For example "staging-north" links to staging-north.regional.example and is labelled
            // "North".
            val regionName = regionItem.replace("staging-", "").replaceFirstChar { it.titlecaseChar() }
            CategoryItem(
                id = 0,
                category = "",
                categoryName = regionName,
                newsFullURL = fullUrl,
                promoFeedId = null,
                isSelected = false
            )
        }
        // The first visible promo entry that has a URL is attached to every category item, or null
        // if there is none.
        val promoFeeds = promoFeedsMeta?.subMenuItems?.firstOrNull { item ->
            item.visible == "true" && item.menuNavigationShowUrl.isNotEmpty()
        }
        return if (topStoriesMeta == null) {
            viewModel.categories.update { EmptyMenu }
            Unit
        } else {
            // A null submenu list returns null before the categories flow is updated, so the
            // previous menu state stays in place.
            val categoryItems = topStoriesMeta.subMenuItems?.filter { item ->
                item.visible == "true" && item.menuNavigationShowUrl.isNotEmpty()
            }?.map { item ->
                CategoryItem(
                    id = item.menuItemId,
                    category = item.menuNavigationCategory,
                    categoryName = item.menuNavigationHeader,
                    newsFullURL = item.menuNavigationShowUrl,
                    promoFeedId = promoFeeds,
                    isSelected = item.menuNavigationCategory == "top_stories"
                )
            } ?: return null
            viewModel.categories.update { LoadedItems(regionListItems + categoryItems) }
            // The category flagged top_stories is selected, else the last visible one.
            (categoryItems.firstOrNull { it.isSelected } ?: categoryItems.lastOrNull())?.let { viewModel.selectCategory(it) }
            categoryItems
        }
    }
}
