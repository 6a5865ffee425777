/*
 * Suspends while passing each flow value to an EventCollector bound to the fragment.
 */
package app.fontsize

import app.collectors.EventCollector
import kotlinx.coroutines.flow.Flow

class FontSizeCollector(
    private val fragment: FontSizeFragment,
    private val flow: Flow<Any?>,
) {
    suspend fun collectFontSize() {
        flow.collect(EventCollector(fragment, 10))
    }
}
