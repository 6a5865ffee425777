package consent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import ui.FontSize

/**
 * Flow operator shared by the view models; kind 9 drops nulls, so a collector of the selected
 * region waits until one is chosen; kind 8 maps a stored font size name to its FontSize (an
 * unknown name gives DEFAULT).
 */
class FlowMapper<T : Any>(private val source: Flow<T?>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            8 -> source.map { name ->
                FontSize.entries.firstOrNull { it.name == name } ?: FontSize.DEFAULT
            }.collect(collector as FlowCollector<Any>)
            9 -> source.filterNotNull().collect(collector)
            else -> throw IllegalArgumentException("FlowMapper kind $kind")
        }
    }
}
