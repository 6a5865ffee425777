package app.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.yield

/**
 * Waits until [traffic] is at [expectedGeneration], then runs [block] as the current job and returns its result.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.watchExpiration(
    traffic: NetworkTraffic,
    expectedGeneration: Long,
    block: suspend () -> Any?
): Any? {
    while (true) {
        if (traffic.generation.get() == expectedGeneration) {
            val job = async(block = DelegatingSuspendLambda(block))

            traffic.currentJob = job
            val callbackAction = CallbackAction(traffic, 0)
            // On completion for any reason, case 0 advances the generation, so this
            // expectedGeneration no longer matches.
            job.invokeOnCompletion(callbackAction as (Throwable?) -> Unit)

            return job.await()
        }

        // Otherwise, the job running under another generation is awaited before the check repeats.
        traffic.currentJob?.join()

        if (traffic.generation.get() != expectedGeneration) {
            yield()
        }
    }
}
