/*
 * A no-argument callback that writes its fixed target index into the selected-page state when run.
 */
package app.audio.player

import androidx.compose.runtime.MutableIntState

class ScrollToIndexAction(
    private val targetIndex: Int,
    private val selectedPage: MutableIntState,
) : Function0<Unit> {

    override fun invoke() {
        selectedPage.intValue = targetIndex
    }
}
