/*
 * Adds one lazy list item for each show in the feed: kind 0 lists feed.shows as ShowCards, and any
 * other kind lists feed.podcasts as ShowItems. Each item's click passes that item's own show to
 * onShowClick. FeedSectionContent passes this object as the content of a LazyRow.
 */
package app.audio.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show
import components.ShowCard
import components.ShowItem

class ShowRowContent(
    private val feed: AudioFeed,
    private val onShowClick: (Show) -> Unit,
    private val flags: Int,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val shows = feed.shows
                // No key is given, so items are identified by their position in the list.
                scope.items(shows) { show ->
                    ShowCard(show, Modifier) { onShowClick(show) }
                }
            }
            else -> {
                val podcasts = feed.podcasts
                scope.items(podcasts) { podcast ->
                    ShowItem(podcast, Modifier) { onShowClick(podcast) }
                }
            }
        }
    }
}
