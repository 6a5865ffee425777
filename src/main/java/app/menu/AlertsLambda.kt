/*
 * Packs three unrelated two-argument callbacks into one class: the constructor's kind value picks
 * which branch invoke runs, and the four untyped fields mean something different for each kind.
 * Kind 0 emits a settings block of three SettingSwitchRow rows split by two SettingDivider calls.
 * It reads each row's checked state from a b0_2 and wires each row to the view model through
 * AlertToggleHandler. Kind 1 parses a zip extended timestamp extra from a BufferedSource into
 * three Long refs. Any other kind animates a child's alpha between 0 and 1 from a transition and
 * wraps the caller's content in a layer. Every branch returns Unit.
 */
package app.menu

import A.q0_2
import L.A1_2
import R.G0
import R.b0_2
import R.b1_2
import R.o0_2
import app.ui.SettingDivider
import app.ui.SettingSwitchRow
import app.util.ComposeHelpers
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import okio.BufferedSource
import v.Z_2
import v.a0_2
import v.e0_2
import v.h0_2
import v.i0_2
import w0.W_2

/** Several two-argument lambdas in one class; [kind] selects which one runs. */
@Suppress("UNCHECKED_CAST")
class AlertsLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Moves viewModel into fourth and fixes kind to 0, so the kind 0 branch finds the three b0_2
     * states in first, second and third and the view model in fourth.
     */
    constructor(first: b0_2, viewModel: AlertsViewModel, second: b0_2, third: b0_2) :
        this(first, second, third, viewModel, 0)

    /**
     * What p1 and p2 hold depends on kind: a composer and an Int change mask for kind 0 and the
     * else branch, or an extra field id and its data length for kind 1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as R.n_2
                // Mask check: 0xb keeps bits 0, 1 and 3, so p2 = 2 or p2 = 6 gives 2 while p2 = 3
                // gives 3. Only when the result is 2 and B() is true does the branch call P() and
                // build nothing.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    (composer as R.r_2).P()
                } else {
                    val sizeModifier = androidx.compose.foundation.layout.c_2.m(d0.j.b, null, 3)
                    val colorsLocal: b1_2 = L.C_2.a
                    val composerImpl = composer as R.r_2
                    val modifier = androidx.compose.foundation.a_2.b(
                        sizeModifier,
                        (composerImpl.m(colorsLocal) as L.A_2).j(),
                        j0.D_2.a
                    )
                    // V opens groups keyed by fixed numbers; in this branch none of them is closed
                    // until endNodeGroups runs after the third row.
                    composerImpl.V(-483455358)
                    val measurePolicy = A.z_2.a(A.i_2.c, d0.a_2.m, composerImpl)
                    composerImpl.V(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap: o0_2 = composerImpl.p()
                    val nodeFactory = y0.i_2.b
                    val content = W_2.h(modifier)
                    // Node emission goes on only when the composer's a field is an R.e_2;
                    // otherwise R.s_2.A() runs and a NullPointerException is thrown before
                    // anything is emitted.
                    if (composerImpl.a !is R.e_2) {
                        R.s_2.A()
                        throw NullPointerException()
                    }
                    composerImpl.Y()
                    // O picks between creating the node through o(nodeFactory) and calling k0().
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    // Both setters run on every pass, storing the measure policy and the local map
                    // read through p() into the node.
                    R.s_2.M(composerImpl, y0.i_2.f, measurePolicy)
                    R.s_2.M(composerImpl, y0.i_2.e, localMap)
                    val setKeyHash: y0.h_2 = y0.i_2.i
                    // The key hash captured from P before the node started is written only when O
                    // is true or K() no longer matches it.
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    ComposeHelpers.startNodeContent(0, content, G0(composerImpl), composerImpl, 2058660585)
                    // The three rows share one view model and differ only in label id, the b0_2
                    // they read, and the index 0, 1 or 2 given to AlertToggleHandler.
                    val viewModel = fourth as AlertsViewModel
                    SettingSwitchRow.render(
                        Y9.b_2.Q(composerImpl, 2132017328),
                        (first as b0_2).getValue() as Boolean?,
                        AlertToggleHandler(viewModel, 0),
                        composerImpl,
                        0
                    )
                    SettingDivider.render(null, composerImpl, 0, 1)
                    SettingSwitchRow.render(
                        Y9.b_2.Q(composerImpl, 2132017354),
                        (second as b0_2).getValue() as Boolean?,
                        AlertToggleHandler(viewModel, 1),
                        composerImpl,
                        0
                    )
                    SettingDivider.render(null, composerImpl, 0, 1)
                    SettingSwitchRow.render(
                        Y9.b_2.Q(composerImpl, 2132017347),
                        (third as b0_2).getValue() as Boolean?,
                        AlertToggleHandler(viewModel, 2),
                        composerImpl,
                        0
                    )
                    // Closes the node and the groups opened above once, after the last row, so all
                    // three rows and both dividers sit inside the same node.
                    ComposeHelpers.endNodeGroups(composerImpl, false, true, false, false)
                }
            }

            // Here p1 is the extra field id and p2 its declared length in bytes; first supplies
            // the bytes, and second, third and fourth receive the modification, access and
            // creation times. Any other field id reads nothing and leaves every ref alone.
            1 -> {
                val intValue = (p1 as Number).toInt()
                val longValue = (p2 as Number).toLong()
                // 21589 (0x5455) is the zip "extended timestamp" extra field id
                if (intValue == 21589) {
                    // At least the flags byte must be present before it is read.
                    if (longValue < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = first as BufferedSource
                    // Bits 0, 1 and 2 of the flags byte say which of the three times follow, in
                    // that order.
                    val flags = source.readByte().toInt()
                    val hasModificationTime = (flags and 1) == 1
                    val hasAccessTime = ((flags shr 1) and 1) == 1
                    val hasCreationTime = ((flags shr 2) and 1) == 1

                    // Each present time adds four bytes to the flags byte: flags 0x03 gives 1 + 4
                    // + 4 = 9, so a declared length of 5 is rejected while 9 or more passes.
                    var requiredLength = 1L
                    if (hasModificationTime) requiredLength += 4L
                    if (hasAccessTime) requiredLength += 4L
                    if (hasCreationTime) requiredLength += 4L

                    if (longValue < requiredLength) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }

                    // Times are little-endian Int seconds multiplied by the Long 1000L, so the
                    // product is computed as a Long and cannot overflow Int. For example, 2
                    // becomes 2000 milliseconds. A ref whose flag is clear keeps whatever value it
                    // already had.
                    if (hasModificationTime) {
                        (second as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                    if (hasAccessTime) {
                        (third as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                    if (hasCreationTime) {
                        (fourth as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                }
            }

            else -> {
                // Same skip check as kind 0. Otherwise first is the transition, second the
                // animation spec, third this child's key and fourth the content to show.
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    (composer as R.r_2).P()
                } else {
                    // q0_2 wraps the spec with the fixed argument 8 and is invoked below with the
                    // transition's c value to produce the spec actually passed to the animation.
                    val animationSpecFactory = q0_2(second as v.A_2, 8)
                    val composerImpl = composer as R.r_2
                    composerImpl.V(-1338768149)
                    val converter: h0_2 = i0_2.a
                    composerImpl.V(-142660079)
                    val transition = first as e0_2
                    // Alpha is worked out for both the current and the target state by comparing
                    // each with third. If the current state equals the key and the target is
                    // another key, the animation runs from 1f to 0f. If neither equals it, both
                    // ends are 0f.
                    val currentState = transition.b()
                    composerImpl.V(-438678252)
                    val targetKey = third
                    // fully visible when the state equals this child's key
                    val currentAlpha = if (currentState == targetKey) 1.0f else 0.0f
                    // Each V call in this part is matched by one t(false): four are closed by the
                    // time the animation is set up, and one wraps the cached layer block.
                    composerImpl.t(false)
                    val targetValue = transition.b.getValue()
                    composerImpl.V(-438678252)
                    val targetAlpha = if (targetValue == targetKey) 1.0f else 0.0f
                    composerImpl.t(false)
                    val animation: a0_2 = v.d_2.g(
                        transition,
                        currentAlpha,
                        targetAlpha,
                        animationSpecFactory.invoke(transition.c.getValue() as Z_2, composerImpl, 0) as v.A_2,
                        converter,
                        composerImpl
                    )
                    composerImpl.t(false)
                    composerImpl.t(false)
                    val modifierCompanion = d0.j.b
                    composerImpl.V(-928915735)
                    val changed = composerImpl.g(animation)
                    var layerBlock: Any? = composerImpl.K()
                    // The layer block is rebuilt only when g reports the animation changed or K()
                    // returns the R.m_2.a sentinel. The new block is stored with h0 so later
                    // passes reuse it.
                    if (changed || layerBlock === R.m_2.a) {
                        layerBlock = A1_2(animation, 2)
                        composerImpl.h0(layerBlock)
                    }
                    val layerFunction = layerBlock as Function1<*, *>
                    composerImpl.t(false)
                    val layerModifier = androidx.compose.ui.graphics.a_2.a(modifierCompanion, layerFunction)
                    composerImpl.V(733328855)
                    // The node below repeats the kind 0 emission steps, but with the layer
                    // modifier and a measure policy from A.q_2.c.
                    val measurePolicy = A.q_2.c(d0.a_2.a, false, composerImpl)
                    composerImpl.V(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap: o0_2 = composerImpl.p()
                    val nodeFactory = y0.i_2.b
                    val content = W_2.h(layerModifier)
                    if (composerImpl.a !is R.e_2) {
                        R.s_2.A()
                        throw NullPointerException()
                    }
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    R.s_2.M(composerImpl, y0.i_2.f, measurePolicy)
                    R.s_2.M(composerImpl, y0.i_2.e, localMap)
                    val setKeyHash: y0.h_2 = y0.i_2.i
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    ComposeHelpers.startNodeContent(0, content, G0(composerImpl), composerImpl, 2058660585)
                    (fourth as Function3<Any?, Any?, Any?, Any?>).invoke(targetKey, composerImpl, 0)
                    // endNodeGroups runs only after fourth has emitted the child's content for
                    // targetKey, so that content stays inside the layered node.
                    ComposeHelpers.endNodeGroups(composerImpl, false, true, false, false)
                }
            }
        }
        return Unit
    }
}
