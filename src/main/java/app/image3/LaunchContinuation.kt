/*
 * Suspend-state holder for LogUtils.launch: it keeps the owner, lifecycle scope and result across
 * suspension, and on resume stores the result, flags label and re-enters launch with itself.
 */
package app.image3

import app.continuations.ContinuationBase
import app.coroutines.Continuation2
import androidx.lifecycle.p_2
import kotlin.jvm.internal.v_2
import app.logging.LogUtils

class LaunchContinuation(completion: Continuation2<Any?>?) : ContinuationBase(completion) {
    var owner: p_2? = null
    var lifecycleScope: v_2? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        // Sign bit marks the continuation as resumed
        this.label = this.label or Integer.MIN_VALUE
        return LogUtils.launch(null, this)
    }
}
