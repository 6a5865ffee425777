/*
 * Adapts one upstream flow to a downstream FlowCollector. An integer mode, fixed at construction,
 * picks how each value is cast, filtered or converted before it is forwarded. Each emit is a
 * single when dispatch with no state kept between calls. Casts are unchecked against the mode, so
 * a value of the wrong type throws ClassCastException. Filtering modes simply return without
 * emitting, and the fallback branch emits or throws depending on the value's subtype.
 */
package app.feed

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import app.compat.util.AppHelpers
import app.flow.ResultCode
import app.settings.ThemeColors
import consent.ConsentValue
import kotlinx.coroutines.flow.FlowCollector
import B0.e_2

/** Passes each value on to [collector] after the filter or mapping selected by [type]. */
class MappingCollector(
    private val collector: FlowCollector<Any?>,
    private val type: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            // Null strings are dropped; non-null ones pass through unchanged.
            0 -> (value as String?)?.let { collector.emit(it) }
            // Emits only the wrapped value, skipping when either the consent value or its value is
            // null.
            1 -> (value as ConsentValue?)?.value?.let { collector.emit(it) }
            // Forwards the consent value itself, dropping only nulls.
            2 -> (value as ConsentValue?)?.let { collector.emit(it) }
            // The cast is to a non-null String, so a null value fails here instead of being
            // skipped as in mode 0.
            3 -> collector.emit(AppHelpers.parseOverride(value as String))
            4 -> (value as ConsentValue?)?.value?.let { collector.emit(it) }
            // Only values whose d equals ResultCode.NEW_DATA pass; everything else is silently
            // dropped.
            5 -> if ((value as M8.i_2).d == ResultCode.NEW_DATA) {
                collector.emit(value)
            }
            // Empty strings are filtered out, while a null value fails the non-null cast.
            6 -> if (!(value as String).isEmpty()) {
                collector.emit(value)
            }
            7 -> {
                val bits = (value as i0.f_2).a
                // There are three outcomes: the i0.f_2.c sentinel maps to n4.i_2.c, a pair is
                // built when both d(bits) and b(bits) are at least 0.5, and otherwise nothing is
                // emitted, e.g. 0.4 and 2.0 give null.
                val pair: n4.i_2? = if (bits == i0.f_2.c) {
                    n4.i_2.c
                } else if (i0.f_2.d(bits) >= 0.5f && i0.f_2.b(bits) >= 0.5f) {
                    val w = i0.f_2.d(bits)
                    val h = i0.f_2.b(bits)
                    // Infinite components pass the 0.5 test, so each component is checked on its
                    // own and replaced by n4.b_2.a instead of being wrapped.
                    n4.i_2(
                        if (w.isInfinite() || w.isNaN()) n4.b_2.a
                        else n4.a_2(b9.a_2.U(w)),
                        if (h.isInfinite() || h.isNaN()) n4.b_2.a
                        else n4.a_2(b9.a_2.U(h))
                    )
                } else {
                    null
                }
                if (pair != null) collector.emit(pair)
            }
            8 -> {
                val packed = (value as Q0.a_2).a
                val w = Q0.a_2.h(packed)
                val h = Q0.a_2.g(packed)
                // A zero from either h or g suppresses the emit, e.g. 0 and 5 emit nothing.
                // Otherwise d and c decide, per component, whether the number is wrapped or
                // replaced by n4.b_2.a.
                if (w != 0 && h != 0) {
                    collector.emit(
                        n4.i_2(
                            if (Q0.a_2.d(packed)) n4.a_2(w)
                            else n4.b_2.a,
                            if (Q0.a_2.c(packed)) n4.a_2(h)
                            else n4.b_2.a
                        )
                    )
                }
            }
            9 -> {
                // Matching is by exact enum name, so it is case-sensitive and any unlisted string
                // maps to DEFAULT.
                val themeColor = when (value as String) {
                    ThemeColors.EXTRA_SMALL.name -> ThemeColors.EXTRA_SMALL
                    ThemeColors.SMALL.name -> ThemeColors.SMALL
                    ThemeColors.LARGE.name -> ThemeColors.LARGE
                    ThemeColors.EXTRA_LARGE.name -> ThemeColors.EXTRA_LARGE
                    else -> ThemeColors.DEFAULT
                }
                collector.emit(themeColor)
            }
            // A generic null filter that forwards any non-null value unchanged.
            10 -> if (value != null) collector.emit(value)
            // Unlike the filtering modes, this one emits null when the menu or its sub-items are
            // null or no sub-item matches; otherwise it emits the first match.
            11 -> collector.emit(
                (value as Menu?)?.subMenuItems?.find {
                    it.menuItemId == AudioSubMenuType.FEED_AUDIO.menuId
                }
            )
            // Same conversion as mode 3, including failure on a null value.
            12 -> collector.emit(AppHelpers.parseOverride(value as String))
            13 -> {
                // Every value produces exactly one emit built from r's nested fields; nothing is
                // filtered.
                val r = value as u3.H_2
                val transformed = n9.q_2(
                    r.b.j_2 as n9.i_2,
                    u3.G_2(r, null)
                )
                collector.emit(
                    u3.x0_2(
                        n9.o_2(transformed, P.k0_2(r, null, 1)),
                        r.a.b,
                        r.a.c,
                        T1.u_2(r, 22)
                    )
                )
            }
            // Forwards d only when it is non-null; unlike mode 5, the wrapper itself is not passed
            // on.
            14 -> (value as M8.i_2).d?.let { collector.emit(it) }
            else -> {
                // The fallback for every unlisted mode. Only the x1.b_2 subtype emits its
                // contained value, and every other subtype throws.
                val result = value as x1.H_2
                when (result) {
                    is x1.j -> throw result.a
                    is x1.i_2 -> throw result.a
                    is x1.b_2 -> collector.emit(result.a)
                    is x1.I_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?" +
                            "component=907884&template=1466542"
                    )
                    else -> throw e_2(3, false)
                }
            }
        }
    }
}
