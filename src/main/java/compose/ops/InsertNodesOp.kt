/*
 * Operation with one object argument, an array of nodes; it calls the applier's down with each
 * node in array order, and an empty array leaves the applier unchanged.
 */
package compose.ops

import R.L0_2
import S.E_2
import S.F_2
import androidx.compose.runtime.Applier

class InsertNodesOp(ints: Int, objects: Int, flags: Int) : E_2(ints, objects, flags) {
    override fun c(argIndex: Int): String = when {
        R9.l_2.F(argIndex, 0) -> "nodes"
        else -> super.c(argIndex)
    }

    override fun a(args: F_2, applier: Applier<*>, writer: L0_2, manager: s6.a_2) {
        @Suppress("UNCHECKED_CAST")
        val nodeApplier = applier as Applier<Any?>
        @Suppress("UNCHECKED_CAST")
        val nodes = args.e(0) as Array<Any?>
        for (node in nodes) {
            nodeApplier.down(node)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = InsertNodesOp(0, 1, 1)
    }
}
