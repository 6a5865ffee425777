/*
 * Fills a lazy list with the audio feed page: a live card, an add button when a view is given,
 * then reports, shows and podcasts sections. Each of the last three is added only when its list in
 * the feed is non-empty. The object itself is the LazyListScope lambda a lazy list expects. Every
 * section is a separate item with a fixed key, which lets Compose keep each item's state when
 * other sections appear or disappear.
 */
package app.audio.player

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import app.audio.PlaybackRequest
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show

class AudioFeedContent(
    private val view: View?,
    private val feed: AudioFeed,
    private val menu: Menu,
    private val callbacks: LiveBannerData,
    private val actions: PlaybackRequest,
    private val enabled: Boolean,
    private val onPlay: () -> Unit,
    private val flags: Int,
    private val onReport: PlayAudioAction,
    private val onShowClick: (Show) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "live-card") {
            with(MenuItemContent(menu, callbacks, actions, enabled, onPlay, flags)) { invoke() }
        }
        view?.let { viewNotNull ->
            scope.item(key = "add") {
                AddButton(viewNotNull)
            }
        }
        // An empty list adds no item at all, so its section title never shows.
        if (feed.reports.isNotEmpty()) {
            scope.item(key = "reports") {
                with(LatestReportsSection(feed, actions, enabled, onReport, flags)) { invoke() }
            }
        }
        if (feed.shows.isNotEmpty()) {
            scope.item(key = "shows") {
                // The last argument picks the shows layout in FeedSectionContent; the podcasts
                // item passes 1 instead.
                FeedSectionContent(feed, onShowClick, flags, 0)(this)
            }
        }
        if (feed.podcasts.isNotEmpty()) {
            scope.item(key = "podcasts") {
                FeedSectionContent(feed, onShowClick, flags, 1)(this)
            }
        }
    }
}
