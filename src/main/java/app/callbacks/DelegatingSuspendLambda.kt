/*
 * Wraps a no-argument suspend block as a scope-taking suspend function, ignoring the scope.
 */
package app.callbacks

import kotlinx.coroutines.CoroutineScope

class DelegatingSuspendLambda(val block: suspend () -> Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = block.invoke()
        return result
    }
}
