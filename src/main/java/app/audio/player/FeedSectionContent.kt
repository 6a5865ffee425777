/*
 * Draws one section body, chosen by kind: 0 the titled shows row, 1 the titled podcasts row with
 * spacers above and below it, and any other kind a single menu option row. item and extra are
 * untyped and are cast for each kind. For kinds 0 and 1 they are the feed and the show click
 * handler; for any other kind they are a CategoryItem and LoadedItems.
 */
package app.audio.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.category.CategoryItem
import app.topstories.LoadedItems
import app.topstories.MenuOptionRow
import components.SectionTitle
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show

class FeedSectionContent(
    private val item: Any,
    private val extra: Any,
    private val value: Int,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                SectionTitle("SHOWS")
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = ShowRowContent(item as AudioFeed, extra as (Show) -> Unit, value, 0),
                )
            }
            1 -> {
                Spacer(Modifier.height(8.dp))
                SectionTitle("PODCASTS")
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = ShowRowContent(item as AudioFeed, extra as (Show) -> Unit, value, 1),
                )
                Spacer(Modifier.size(10.dp))
            }
            else -> {
                // Here value is the row's position in the menu
                val isLast = (extra as LoadedItems).items.size - 2 == value
                MenuOptionRow(item as CategoryItem, isLast)
            }
        }
    }
}
