/*
 * Draws the report at a given index inside a lazy list, passing the shared selection, playing flag
 * and click action to ReportItem.
 */
package app.audio.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.audio.PlaybackRequest
import com.prilano.citynews.service.dataprovider.domain.model.audio.Report
import components.ReportItem

class ReportItemContent(
    private val reports: List<Report>,
    private val selection: PlaybackRequest,
    private val isPlaying: Boolean,
    private val onReportClick: PlayAudioAction,
    private val flags: Int
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Indexes directly, so index must lie in 0 until reports.size; AudioFeedLazyContent sizes
        // its items from the same list.
        val report = reports[index]
        ReportItem(
            report = report,
            selection = selection,
            isPlaying = isPlaying,
            onClick = onReportClick,
            modifier = null,
        )
    }
}
