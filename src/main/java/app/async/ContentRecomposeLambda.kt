/*
 * Calls I3.a_2.a again with the captured modifier, alignment, enabled flag, content and default
 * bits, so that composable can run again on a new composer.
 */
package app.async

import kotlin.jvm.internal.Lambda

/** Re-invokes the content composable with the captured arguments. */
internal class ContentRecomposeLambda(
    val modifier: d0.m_2,
    val alignment: d0.d_2,
    val enabled: Boolean,
    val content: Z.a_2,
    val changedBits: Int,
    val defaultBits: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as R.n_2
        (p2 as Number).toInt()
        // The incoming flags are ignored; changedBits with bit 1 set, passed through R.s_2.O, is
        // used instead.
        val changed = R.s_2.O(changedBits or 1)

        I3.a_2.a(
            modifier,
            alignment,
            enabled,
            content,
            composer,
            changed,
            defaultBits,
        )
        return Unit
    }
}
