/*
 * Forwards each distinct, non-null playback state from the media player service to
 * onPlaybackStateChanged.
 */
package app.bookmarks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class RadioStatePoller(
    private val owner: RadioViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished handler when a different state arrives.
        owner.mediaPlayerService.playbackStateFlow
            .filterNotNull()
            .distinctUntilChanged()
            .collectLatest { playbackState -> owner.onPlaybackStateChanged(playbackState) }
    }

}
