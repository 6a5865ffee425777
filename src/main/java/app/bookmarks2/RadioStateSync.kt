/*
 * Pairs each playback state with the latest non-null shared playback request and hands both to
 * PlayerStateCombiner.
 */
package app.bookmarks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class RadioStateSync(
    private val owner: RadioViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val service = owner.mediaPlayerService
        val combiner = PlayerStateCombiner(owner)
        // Nothing runs until both flows have produced a value. The work happens in the transform,
        // so the collector stays empty.
        combine(
            service.playbackStateFlow,
            service.audioController.itemShared.filterNotNull(),
        ) { playbackState, request -> combiner.combine(playbackState, request) }
            .collectLatest { }
    }

}
