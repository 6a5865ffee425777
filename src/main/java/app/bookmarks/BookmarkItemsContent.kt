/*
 * Item renderers for lazy lists and grids. Each class holds its backing list and callbacks, and
 * its `invoke` operator takes an item scope and an index. It looks up that element and emits one
 * composable for it. Indexing is direct, so an index outside the list throws instead of rendering
 * nothing.
 */
package app.bookmarks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope as GlanceLazyItemScope
import androidx.glance.layout.Column
import androidx.glance.layout.padding
import bookmarkitem.BookmarkToggle
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkModel
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestWithAd
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import android.view.View
import app.contest.ui.AdContent
import app.contest.ui.ContestItemRow
import theme.RegionBackground
import theme.RegionTextColor
import theme.SelectedRegionBackground
import widget.NewsWidgetItem

/**
 * Renders one bookmark row, wiring both row callbacks to the specific model at that index.
 */
internal class BookmarkItemsContent(
    private val pageKey: List<BookmarkModel>,
    private val onBookmarkClick: (BookmarkModel) -> Unit,
    private val onToggleBookmark: (Boolean, BookmarkModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val bookmarkModel = pageKey[index]
        // The toggle callback pairs the new flag with its model, so one shared handler can tell
        // which row changed.
        BookmarkToggle(
            bookmarkModel,
            { onBookmarkClick(bookmarkModel) },
            { bookmarked: Boolean -> onToggleBookmark(bookmarked, bookmarkModel) },
        )
    }
}

/**
 * Renders one entry of a list that mixes ads and contests; the same `adParams` map is handed to
 * every ad item.
 */
internal class ContestItemsContent(
    private val contests: List<ContestWithAd>,
    private val adParams: MutableMap<String, View?>,
    private val onContestClick: (ContestWithAd.ContestItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Ads and contest rows take different composables; any other value matches `else` and
        // emits nothing, leaving an empty slot.
        when (val contest = contests[index]) {
            is ContestWithAd.Ad -> AdContent(contest, adParams)
            is ContestWithAd.ContestItem ->
                ContestItemRow(contest.contestInfoItem, { onContestClick(contest) })
            else -> {}
        }
    }
}

/**
 * Renders one tappable region tile in a lazy grid, highlighted when it matches the shared
 * selection state.
 */
internal class RegionItemsContent(
    private val regions: List<Region>,
    private val onRegionClick: (Region) -> Unit,
    private val selectedRegion: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val region = regions[index]
        // `RoundedCornerShape(16)` with an Int means 16 percent of the shorter side. Clipping
        // comes before `clickable` and `background`, so both the touch feedback and the fill keep
        // the rounded corners. Padding comes last, so it sits inside the colored area. Selection
        // is matched by `regionName`, and reading `selectedRegion.value` during composition makes
        // the tile recompose when the selection changes.
        Text(
            text = region.regionName,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16))
                    .clickable { onRegionClick(region) }
                    // The currently selected region gets a highlighted background
                    .background(
                        if (selectedRegion.value == region.regionName) SelectedRegionBackground else RegionBackground
                    )
                    .padding(horizontal = 12.dp, vertical = 20.dp),
            color = RegionTextColor,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Renders one news item inside a Glance app widget list, so it uses Glance layout and modifiers
 * rather than Compose UI ones.
 */
internal class NewsWidgetItemsContent(
    private val newsItems: List<NewsItem>,
    private val selectedCategory: MutableState<String>,
) {
    private val packageName = "com.example.newsapp"

    @Composable
    operator fun invoke(scope: GlanceLazyItemScope, index: Int) {
        val item = newsItems[index]
        // The 5.dp vertical padding on each wrapping column puts 10.dp between neighbouring items.
        Column(modifier = GlanceModifier.padding(vertical = 5.dp)) {
            NewsWidgetItem(packageName, item, selectedCategory)
        }
    }
}
