/*
 * A suspend lambda that, when pending is true, scrolls the list state to index 0 and then invokes
 * it with false, and that does nothing when pending is false. label records whether the scroll has
 * started, so a resume after suspension continues in the right branch.
 */
package app.topstories

import actions.ActionReference
import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class LoadBookmarksCoroutine(
    private val pending: Boolean,
    private val disabled: LazyListState,
    private val it: ActionReference,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope?, Continuation<Unit>?, Any?> {

    /**
     * 0 before the first step and 1 after the scroll is started; any other value makes
     * invokeSuspend fail.
     */
    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        return LoadBookmarksCoroutine(
            pending,
            disabled,
            it,
            completion as Continuation<Any?>,
        )
    }

    override fun invoke(
        p1: CoroutineScope?,
        p2: Continuation<Unit>?,
    ): Any? {
        // p2 must not be null, and a fresh copy runs rather than this instance, so each call
        // starts with label 0.
        return (create(p1, p2!!) as LoadBookmarksCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val boundsLeft = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // Rethrows when the coroutine was resumed with a failure instead of a value.
                ResultKt.throwOnFailure(result)
                if (pending) {
                    // Set before the call so that a resume after suspension lands in branch 1.
                    label = 1
                    // Scroll the list back to its first item, then report false.
                    val continuation = disabled.scrollToItem(0, this)
                    // If scrollToItem suspended, the marker is returned and false is sent later
                    // from branch 1; otherwise the scroll finished at once and false is sent here.
                    if (continuation == boundsLeft) return boundsLeft
                    it.invoke(false)
                }
            }

            1 -> {
                ResultKt.throwOnFailure(result)
                it.invoke(false)
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
