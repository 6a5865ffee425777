/*
 * Adds rows to a lazy list from one of two sources: an AudioFeed whose reports each go through
 * ReportItemContent, or paged episodes shown through PagedEpisodeItem with a trailing footer. Each
 * public constructor fixes the mode that matches its source and callback type, and the casts in
 * invoke rely on that pairing.
 */
package app.audio.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.audio.PlaybackRequest
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode

class AudioFeedLazyContent private constructor(
    private val mode: Int,
    private val source: Any,
    private val selection: PlaybackRequest,
    private val enabled: Boolean,
    private val callback: Function<*>,
    private val flags: Int
) {

    constructor(
        feed: AudioFeed,
        selection: PlaybackRequest,
        enabled: Boolean,
        onReportClick: PlayAudioAction,
        flags: Int
    ) : this(0, feed, selection, enabled, onReportClick, flags)

    constructor(
        pagingItems: LazyPagingItems<*>,
        onItemClick: Function1<*, *>,
        flags: Int,
        selection: PlaybackRequest,
        enabled: Boolean
    ) : this(1, pagingItems, selection, enabled, onItemClick, flags)

    // Mode 0 lists the feed's reports; otherwise the paged items are listed, followed by a footer item.
    operator fun LazyListScope.invoke() {
        when (mode) {
            0 -> {
                val reports = (source as AudioFeed).reports
                // One ReportItemContent serves every row, and each row passes only its index.
                val content = ReportItemContent(reports, selection, enabled, callback as PlayAudioAction, flags)
                items(reports.size) { index ->
                    with(content) { invoke(index) }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val pagingItems = source as LazyPagingItems<Episode>
                @Suppress("UNCHECKED_CAST")
                val onItemClick = callback as (Episode) -> Unit
                // itemKey() is called without a key function, so each row is keyed by its
                // position.
                items(pagingItems.itemCount, key = pagingItems.itemKey()) { index ->
                    PagedEpisodeItem(pagingItems, index, onItemClick, selection, enabled)
                }
                // The footer adds one entry after the episodes, so 20 loaded episodes give 21 list
                // items.
                item {
                    PagingItemsFooter(pagingItems)
                }
            }
        }
    }
}
