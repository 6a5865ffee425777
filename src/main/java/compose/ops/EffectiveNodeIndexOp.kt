/*
 * Moves the writer forward to an anchor and writes into effectiveNodeIndexOut.a how many nodes
 * come before that position under the nearest enclosing node group. It first counts from that
 * group up to writer.r, then keeps counting while it advances to the anchor, and the applier goes
 * down into each node group entered so that it follows the walk.
 */
package compose.ops

import R.L0_2
import S.E_2
import S.F_2
import androidx.compose.runtime.Applier

class EffectiveNodeIndexOp(ints: Int, objects: Int, flags: Int) : E_2(ints, objects, flags) {
    /**
     * Gives names to the two object arguments; other indices use the base naming.
     */
    override fun c(argIndex: Int): String = when {
        R9.l_2.F(argIndex, 0) -> "effectiveNodeIndexOut"
        R9.l_2.F(argIndex, 1) -> "anchor"
        else -> super.c(argIndex)
    }

    override fun a(args: F_2, applier: Applier<*>, writer: L0_2, manager: s6.a_2) {
        val effectiveNodeIndexOut = args.e(0) as Z.b_2
        val anchor = args.e(1) as R.d_2
        @Suppress("UNCHECKED_CAST")
        val nodeApplier = applier as Applier<Any?>

        val anchorIndex = writer.c(anchor)
        R.s_2.K(writer.r < anchorIndex)
        W3.f_2.R(writer, nodeApplier, anchorIndex)

        val start = writer.r
        var current = writer.t

        // Walk up to the nearest enclosing node group.
        while (current >= 0 && !R.s_2.h(writer.b, writer.o(current))) {
            current = writer.y(writer.b, current)
        }
        // Count the nodes between that node group and the current group.
        var index = current + 1
        var effectiveNodeIndex = 0
        while (index < start) {
            if (writer.q(start, index)) {
                if (R.s_2.h(writer.b, writer.o(index))) {
                    // Stepping into a node group restarts the count, because its nodes sit under a
                    // different parent.
                    effectiveNodeIndex = 0
                }
                index += 1
            } else {
                // A skipped group adds 1 if it is itself a node, and otherwise adds the value
                // R.s_2.j returns for it. The index then jumps past the whole group by writer.p.
                effectiveNodeIndex += if (R.s_2.h(writer.b, writer.o(index))) {
                    1
                } else {
                    R.s_2.j(writer.b, writer.o(index))
                }
                index += writer.p(index)
            }
        }
        // Advance to the anchor, descending into every node group on the way.
        while (writer.r < anchorIndex) {
            if (writer.q(anchorIndex, writer.r)) {
                val currentGroup = writer.r
                if (currentGroup < writer.s && R.s_2.h(writer.b, writer.o(currentGroup))) {
                    nodeApplier.down(writer.x(writer.r))
                    effectiveNodeIndex = 0
                }
                writer.I()
            } else {
                effectiveNodeIndex += writer.E()
            }
        }
        R.s_2.K(writer.r == anchorIndex)
        effectiveNodeIndexOut.a = effectiveNodeIndex
    }

    companion object {
        @JvmField
        val INSTANCE = EffectiveNodeIndexOp(0, 2, 1)
    }
}
