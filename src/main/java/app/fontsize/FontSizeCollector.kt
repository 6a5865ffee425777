package app.fontsize

import kotlinx.coroutines.flow.Flow
import ui.ThemeColors

class FontSizeCollector(
    private val fragment: FontSizeFragment,
    private val flow: Flow<Any?>,
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled. Each size goes to
     * the fragment's fontSize, which the composition provides through LocalFontSize (the merged
     * EventCollector, which stays out of the build, cast the fragment to a view model here).
     */
    suspend fun collectFontSize() {
        flow.collect { fragment.fontSize.value = it as ThemeColors }
    }
}
