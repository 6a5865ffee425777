/*
 * Runs the combined-flow collection each time the lifecycle reaches STARTED and cancels it when it
 * falls below.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.CombinedFlow
import flow.BindingActivity

suspend fun BindingActivity<*>.startedFlowCollector(getCombinedFlow: CombinedFlow) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFlowUpdates(getCombinedFlow)
    }
}
