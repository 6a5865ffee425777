package consent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * Flow operator shared by the view models; kind 9 drops nulls, so a collector of the selected
 * region waits until one is chosen.
 */
class FlowMapper<T : Any>(private val source: Flow<T?>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            9 -> source.filterNotNull().collect(collector)
            else -> throw IllegalArgumentException("FlowMapper kind $kind")
        }
    }
}
