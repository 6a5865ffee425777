/*
 * Suspends while the header flow is collected into an UpdateCollector constructed with 1.
 */
package app.main

import consent.FlowMapper

suspend fun collectHeaderUpdates(
    getHeaderFlow: FlowMapper,
) {
    getHeaderFlow.collect(UpdateCollector(1))
}
