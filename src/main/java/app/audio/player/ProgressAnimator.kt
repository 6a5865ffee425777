/*
 * A suspend action that animates a pager to the index held in an int state. It is the same kind of
 * state that ScrollToIndexAction sets.
 */
package app.audio.player

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the pager to the currently selected page.
 */
@OptIn(ExperimentalFoundationApi::class)
class ProgressAnimator(
    private val pagerState: PagerState,
    private val selectedPage: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The page is read when the action runs, not when it is built. The call suspends until the
        // spring animation ends at offset 0.
        pagerState.animateScrollToPage(selectedPage.intValue, 0f, spring())
    }
}
