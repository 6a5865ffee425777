/*
 * Argument-free operation that calls W3.f_2.R with index 0 on the writer and applier, and then
 * calls writer.i(), in that order.
 */
package compose.ops

import R.L0_2
import S.E_2
import S.F_2
import androidx.compose.runtime.Applier

class RemoveNodesOp(ints: Int, objects: Int, flags: Int) : E_2(ints, objects, flags) {
    override fun a(args: F_2, applier: Applier<*>, writer: L0_2, manager: s6.a_2) {
        @Suppress("UNCHECKED_CAST")
        val nodeApplier = applier as Applier<Any?>
        W3.f_2.R(writer, nodeApplier, 0)
        writer.i()
    }

    companion object {
        @JvmField
        val INSTANCE = RemoveNodesOp(0, 0, 3)
    }
}
