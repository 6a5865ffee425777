/*
 * Renders a titled horizontal row of the feed's latest reports as a single item of an outer lazy
 * list. The row's children come from AudioFeedLazyContent built in feed mode, so there is one
 * child per report.
 */
package app.audio.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.audio.PlaybackRequest
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import components.SectionTitle

class LatestReportsSection(
    private val feed: AudioFeed,
    private val selection: PlaybackRequest,
    private val enabled: Boolean,
    private val onReportClick: PlayAudioAction,
    private val flags: Int
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        SectionTitle("LATEST REPORTS")
        // The same 16 dp sets the row's side padding and the gap between reports, so the edges and
        // the spacing match.
        val padding = 16.dp
        val content = AudioFeedLazyContent(feed, selection, enabled, onReportClick, flags)
        LazyRow(
            contentPadding = PaddingValues(horizontal = padding, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(padding),
        ) {
            with(content) { invoke() }
        }
    }
}
