/*
 * Runs LiveRadioMenuCombiner for each combination of region item, show name, playback state and
 * restore flag.
 */
package app.bookmarks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class MenuStateCollector(
    private val owner: RadioViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val combiner = LiveRadioMenuCombiner(owner)
        // combine waits for a first value from all four flows. The combiner's work happens inside
        // the transform, so the empty collector only keeps the flow running.
        combine(
            owner.regionChangeState,
            owner.showNameState,
            owner.mediaPlayerService.playbackStateFlow,
            owner.regionChangedFlow,
        ) { item, showName, playbackState, restore ->
            combiner.combine(item, showName, playbackState, restore)
        }
            .distinctUntilChanged()
            .collectLatest { }
    }

}
