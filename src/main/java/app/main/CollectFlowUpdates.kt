/*
 * Suspends while the combined flow is collected into an UpdateCollector constructed with 0.
 */
package app.main

import app.flow.CombinedFlow

suspend fun collectFlowUpdates(
    getCombinedFlow: CombinedFlow,
) {
    getCombinedFlow.collect(UpdateCollector(0))
}
