/*
 * Holds seventeen unrelated two-argument callbacks behind one Function2, and the integer kind
 * picks which one runs. payload carries the single object that the chosen branch casts and uses.
 * Most branches take a composer and a flags integer and either skip or emit a layout: a font size
 * chooser, a traffic closure card, a gas price card or a weather card. The other branches merge
 * change sets under a lock or a compare-and-set loop, compute alignment offsets or position
 * fractions, forward a float, pass on paging hints, or flip stored booleans. An instance shares no
 * state with other instances beyond the payload it was built with.
 */
package app.async

import A.f0_2
import A.g0_2
import A.i_2
import A.z_2
import app.compat.util.AppHelpers
import app.compose.ui.AppThemeContextKt
import app.fontsize.FontSizeSelector
import app.bookmarks2.SettingsViewModel
import app.compose.ui.ThemeColors
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPriceInfo
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficClosure
import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import u3.d1_2

class CityCardContent(@JvmField val payload: Any?, @JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts p0, p1 and payload to the types it expects. If a kind is paired with a
     * payload of another type, the call throws ClassCastException and does not fall through to
     * another branch. Every kind from 0 to 16 has its own branch, and any other value reaches the
     * boolean-toggling else branch.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            15 -> {
                val composer = p0 as R.n_2
                // The body is bypassed only when p1 masked with 0xb equals 2 and composer.B() is
                // true; composer.P() is called instead. For example, p1 = 2 and p1 = 6 both give 2
                // after the mask, but p1 = 3 gives 3, which always renders.
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    // The column modifier is built from c_2.m on d0.j.b, and a background from the
                    // j() colour of the current colour local is then layered on it with shape
                    // j0.D_2.a.
                    val wrapped = androidx.compose.foundation.layout.c_2.m(d0.j.b, null, 3)
                    val colorsLocal = L.C_2.a
                    val composerImpl = composer as R.r_2
                    val columnModifier = androidx.compose.foundation.a_2.b(wrapped, (composerImpl.m(colorsLocal) as L.A_2).j(), j0.D_2.a)
                    composerImpl.V(-483455358)
                    val measurePolicy = z_2.a(i_2.c, d0.a_2.m, composerImpl)
                    composerImpl.V(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    y0.j.B.javaClass
                    val constructor = y0.i_2.b
                    val content = w0.W_2.h(columnModifier)
                    // This check runs before any node is emitted. If the applier is not an R.e_2,
                    // R.s_2.A() is called and the branch aborts with NullPointerException rather
                    // than writing into the wrong tree.
                    if (composerImpl.a !is R.e_2) {
                        R.s_2.A()
                        throw NullPointerException()
                    }

                    composerImpl.Y()
                    // When composerImpl.O is true, a fresh node is created from constructor;
                    // otherwise k0() is called. This split decides whether the M calls below set
                    // values on a new node or on an existing one.
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }

                    R.s_2.M(composerImpl, y0.i_2.f, measurePolicy)
                    R.s_2.M(composerImpl, y0.i_2.e, localMap)
                    val setCompositeKeyHash = y0.i_2.i
                    // The key hash is written only for a new node or when K() no longer matches
                    // the hash read earlier, so unchanged nodes are not rewritten.
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        s5.b_2.d(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    s5.b_2.e(0, content, R.G0(composerImpl), composerImpl, 2058660585)
                    val themeLocal = AppThemeContextKt.LocalThemeColors
                    val settings = payload as SettingsViewModel
                    // There are five options in fixed order, and option n gets
                    // FontSizeSelector(settings, n) for n from 0 to 4. Each is marked selected by
                    // an identity check of the current LocalThemeColors value against one
                    // ThemeColors constant, so at most one option is marked unless two constants
                    // are the same object.
                    AppHelpers.FontSizeOption(2132017474, composerImpl.m(themeLocal) === ThemeColors.EXTRA_SMALL, FontSizeSelector(settings, 0), composerImpl, 0)
                    b9.a_2.r(null, composerImpl, 0, 1)
                    AppHelpers.FontSizeOption(2132017760, composerImpl.m(themeLocal) === ThemeColors.SMALL, FontSizeSelector(settings, 1), composerImpl, 0)
                    b9.a_2.r(null, composerImpl, 0, 1)
                    AppHelpers.FontSizeOption(2132017615, composerImpl.m(themeLocal) === ThemeColors.DEFAULT, FontSizeSelector(settings, 2), composerImpl, 0)
                    b9.a_2.r(null, composerImpl, 0, 1)
                    AppHelpers.FontSizeOption(2132017508, composerImpl.m(themeLocal) === ThemeColors.LARGE, FontSizeSelector(settings, 3), composerImpl, 0)
                    b9.a_2.r(null, composerImpl, 0, 1)
                    AppHelpers.FontSizeOption(2132017473, composerImpl.m(themeLocal) === ThemeColors.EXTRA_LARGE, FontSizeSelector(settings, 4), composerImpl, 0)
                    // This closes the column opened above. Every open in this file is paired with
                    // one s5.b_2.g call.
                    s5.b_2.g(composerImpl, false, true, false, false)
                }
                return Unit
            }
            6 -> {
                val changed = p0 as Set<*>
                p1 as b0.g_2
                val recomposer = payload as R.B0_2
                // The lock on recomposer.c is held while the filtered elements are added to
                // recomposer.h and recomposer.t() is asked for a continuation. The continuation is
                // resumed only after the lock is released, so the resumed code does not run while
                // holding it.
                val continuation = synchronized(recomposer.c) {
                    // Changes are recorded only when the state in recomposer.s compares at or
                    // above R.v0_2.Idle. In a lower state the block yields null and nothing is
                    // resumed.
                    if ((recomposer.s.value as R.v0_2).compareTo(R.v0_2.Idle) >= 0) {
                        // For a T.b_2 the code walks its backing array d by index up to c, which
                        // avoids an iterator. The generic branch below applies the same filter.
                        if (changed is T.b_2<*>) {
                            val values = changed.d
                            val size = changed.c
                            for (pos in 0 until size) {
                                val element = values[pos]
                                // An element is dropped only when it is a b0.y_2 whose h(1)
                                // returns false. Any element of another type is always kept.
                                if (element !is b0.y_2 || element.h(1)) {
                                    recomposer.h.add(element)
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is b0.y_2 && !element.h(1)) {
                                    continue
                                }
                                recomposer.h.add(element)
                            }
                        }
                        recomposer.t()
                    } else {
                        null
                    }
                }
                continuation?.resume(Unit)
                return Unit
            }
            10 -> {
                val composer = p0 as R.n_2
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    val modifier = d0.j.b
                    val padding = 10f
                    // Horizontal padding of 10 is applied on both sides, with none vertically.
                    // Each text line below then adds its own top padding of 10, and the last line
                    // also adds 10 at the bottom.
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(modifier, padding, 0f, padding, 0f, 10)
                    val composerImpl = composer as R.r_2
                    composerImpl.V(-483455358)
                    val measurePolicy = z_2.a(i_2.c, d0.a_2.m, composerImpl)
                    composerImpl.V(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    y0.j.B.javaClass
                    val constructor = y0.i_2.b
                    val content = w0.W_2.h(columnModifier)
                    if (composerImpl.a !is R.e_2) {
                        R.s_2.A()
                        throw NullPointerException()
                    }

                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }

                    R.s_2.M(composerImpl, y0.i_2.f, measurePolicy)
                    R.s_2.M(composerImpl, y0.i_2.e, localMap)
                    val setCompositeKeyHash = y0.i_2.i
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        s5.b_2.d(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    s5.b_2.e(0, content, R.G0(composerImpl), composerImpl, 2058660585)
                    val trafficClosure = payload as TrafficClosure
                    val title = trafficClosure.getTrafficClosureTitle()
                    val padding1 = androidx.compose.foundation.layout.a_2.l(modifier, 0f, padding, 0f, 0f, 13)
                    val themeLocal = AppThemeContextKt.LocalThemeColors
                    // The three lines are the title, content and end date of the closure. They are
                    // drawn in that order with the title, body and caption colours of the current
                    // ThemeColors.
                    L.P1_2.b(title, padding1, 0L, (composerImpl.m(themeLocal) as ThemeColors).title, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 131060)
                    L.P1_2.b(trafficClosure.getTrafficClosureContent(), androidx.compose.foundation.layout.a_2.l(modifier, 0f, padding, 0f, 0f, 13), 0L, (composerImpl.m(themeLocal) as ThemeColors).body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 131060)
                    L.P1_2.b(trafficClosure.getTrafficClosureEndDate(), androidx.compose.foundation.layout.a_2.l(modifier, 0f, padding, 0f, padding, 5), 0L, (composerImpl.m(themeLocal) as ThemeColors).caption, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 131060)
                    s5.b_2.g(composerImpl, false, true, false, false)
                }
                return Unit
            }
            14 -> {
                // This is one step of a fold over modifier elements: the result is the accumulated
                // value chained through accumulated.i with the current element.
                val accumulated = p0 as d0.m_2
                var element: d0.m_2 = p1 as d0.k_2
                // A d0.g_2 element carries a factory in e. The factory is invoked with the base
                // modifier d0.j.b and the composer from payload, and its result goes through
                // W7.f_2.N before it is chained. Any other element is chained as it is.
                if (element is d0.g_2) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = element.e as Function3<d0.m_2, R.n_2, Int, d0.m_2>
                    val modifier = d0.j.b
                    val composer = payload as R.n_2
                    element = W7.f_2.N(composer, factory.invoke(modifier, composer, 0))
                }
                return accumulated.i(element)
            }
            9 -> {
                val composer = p0 as R.n_2
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    val localProvider = U0.i_2.a
                    @Suppress("UNCHECKED_CAST")
                    ((payload as R.a1_2<*>).value as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                }
                return Unit
            }
            12 -> {
                val changed = p0 as Set<*>
                p1 as b0.g_2
                // The new change set is merged into the pending value held in observer.e with a
                // lock-free retry loop. Each attempt reads the current value, builds a merged
                // value from it and tries compareAndSet.
                while (true) {
                    val observer = payload as c5.c_2
                    @Suppress("UNCHECKED_CAST")
                    val pendingChanges = observer.e as AtomicReference<Any?>
                    val old = pendingChanges.get()
                    // Merge the new change set into the pending ones
                    val merged: Collection<*> = when {
                        old == null -> changed
                        old is Set<*> -> listOf(old, changed)
                        old is List<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            (old as Collection<Any?>) + listOf(changed)
                        }
                        else -> {
                            R.s_2.t("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    // After a failed compareAndSet the stored value has normally moved on, so this
                    // inner loop ends and the outer loop rebuilds the merge from the fresh value.
                    // The inner loop repeats only while the value still equals old.
                    do {
                        if (pendingChanges.compareAndSet(old, merged)) {
                            // The drain callback T1.u_2(observer, 11) is handed to observer.d only
                            // when the swap succeeded and c5.c_2.b(observer) returns true.
                            // Otherwise the change just stays pending.
                            if (c5.c_2.b(observer)) {
                                val drain = T1.u_2(observer, 11)
                                @Suppress("UNCHECKED_CAST")
                                (observer.d as Function1<Any?, Any?>).invoke(drain)
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === old)
                }
            }
            0 -> {
                val size = (p0 as Q0.k_2).a
                p1 as Q0.l_2
                // Only the low 32 bits of the packed size are passed to payload.a, and the result
                // becomes the second component of the offset, with 0 as the first. Layout
                // direction is cast but not used. For a size with 200 in the high half and 80 in
                // the low half, a receives 80.
                val offset = W3.f_2.d(0, (payload as d0.c_2).a(0, (size and 0xffffffffL).toInt()))
                return Q0.i_2(offset)
            }
            1 -> {
                val size = (p0 as Q0.k_2).a
                val layoutDirection = p1 as Q0.l_2
                // The whole packed size and the layout direction go to payload.a with a zero first
                // argument, and its result is wrapped as the offset.
                val offset = (payload as d0.d_2).a(0L, size, layoutDirection)
                return Q0.i_2(offset)
            }
            16 -> {
                val prependHint = p0 as u3.x_2
                val appendHint = p1 as u3.x_2
                val previousPrepend = prependHint.a
                val prepend = u3.F_2.PREPEND
                val hint = payload as d1_2
                // Prepend and append are checked separately against the same hint. Each holder
                // takes the hint into a and notifies b only when u3.v_2.a approves it for that
                // direction, so one call can update both, one or neither.
                if (u3.v_2.a(hint, previousPrepend, prepend)) {
                    prependHint.a = hint
                    prependHint.b.a(hint)
                }
                if (u3.v_2.a(hint, appendHint.a, u3.F_2.APPEND)) {
                    appendHint.a = hint
                    appendHint.b.a(hint)
                }
                return Unit
            }
            2 -> {
                val size = (p0 as Q0.k_2).a
                val layoutDirection = p1 as Q0.l_2
                // This is the counterpart of kind 0 on the other axis. The high 32 bits of the
                // size (200 in the example above) go to payload.a with the layout direction, and
                // the result becomes the first component with 0 as the second.
                val offset = W3.f_2.d((payload as d0.b_2).a(0, (size shr 32).toInt(), layoutDirection), 0)
                return Q0.i_2(offset)
            }
            3 -> {
                var verticalFraction = 0.0f
                val bounds = p0 as Q0.j
                val target = p1 as Q0.j
                L.I0_2.a
                val left = target.a
                val horizontalFraction: Float
                // The horizontal fraction is 0 when target starts at or right of bounds.c, and 1
                // when target ends at or left of bounds.a. Otherwise it is the midpoint of the
                // overlap, measured from target's left edge and divided by its width. A zero-width
                // target gives 0.
                if (left < bounds.c) {
                    val right = target.c
                    val boundsLeft = bounds.a
                    horizontalFraction = if (right <= boundsLeft) {
                        1.0f
                    } else if (right - left != 0) {
                        val max = maxOf(boundsLeft, left)
                        ((minOf(bounds.c, right) + max) / 2 - left).toFloat() / (right - target.a)
                    } else {
                        0.0f
                    }
                } else {
                    horizontalFraction = 0.0f
                }
                val top = target.b
                val boundsBottom = bounds.d
                // The vertical fraction applies the same rules on b and d and keeps its 0 start
                // value when no case matches. Example: bounds 0..100 and target 0..40 give (40 +
                // 0) / 2 - 0 = 20, and 20 / 40 = 0.5.
                if (top < boundsBottom) {
                    val bottom = target.d
                    val boundsTop = bounds.b
                    if (bottom <= boundsTop) {
                        verticalFraction = 1.0f
                    } else if (bottom - top != 0) {
                        val max = maxOf(boundsTop, top)
                        verticalFraction = ((minOf(boundsBottom, bottom) + max) / 2 - top).toFloat() / (bottom - top)
                    }
                }
                // Pack both fractions into a single Long
                val packed = (horizontalFraction.toRawBits().toLong() shl 32) or (verticalFraction.toRawBits().toLong() and 0xffffffffL)
                // The horizontal float bits sit in the high 32 bits and the vertical bits in the
                // low 32 bits. Masking the low part keeps its sign bit from filling the high half.
                // The packed pair is written to the payload state.
                val fractions = j0.N_2(packed)
                @Suppress("UNCHECKED_CAST")
                (payload as R.b0_2<Any?>).value = fractions
                return Unit
            }
            4 -> {
                // Only p0 is used. p1 is converted but discarded, and the value goes to
                // payload.e.l.
                val nextValue = (p0 as Number).toFloat()
                (p1 as Number).toFloat()
                (payload as N.o_2).e.l(nextValue)
                return Unit
            }
            5 -> {
                val composer = p0 as R.n_2
                if (((p1 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as R.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                throw NullPointerException()
            }
            8 -> {
                val composer = p0 as R.n_2
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    val modifier = d0.j.b
                    // Layout: an outer column padded by 10 holds a header row and a price row. The
                    // price row holds a change cell and a total cell, each of which is itself a
                    // row.
                    val columnModifier = androidx.compose.foundation.layout.a_2.h(modifier, 10f)
                    val composerImpl = composer as R.r_2
                    composerImpl.V(-483455358)
                    val columnPolicy = z_2.a(i_2.c, d0.a_2.m, composerImpl)
                    composerImpl.V(-1323940314)
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.p()
                    y0.j.B.javaClass
                    val constructor = y0.i_2.b
                    val columnContent = w0.W_2.h(columnModifier)
                    val hasApplier = composerImpl.a is R.e_2
                    if (!hasApplier) {
                        R.s_2.A()
                        throw NullPointerException()
                    }

                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }

                    val setMeasurePolicy = y0.i_2.f
                    R.s_2.M(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = y0.i_2.e
                    R.s_2.M(composerImpl, setLocals, columnLocals)
                    val setCompositeKeyHash = y0.i_2.i
                    if (composerImpl.O || composerImpl.K() != columnHash) {
                        s5.b_2.d(columnHash, composerImpl, columnHash, setCompositeKeyHash)
                    }
                    s5.b_2.e(0, columnContent, R.G0(composerImpl), composerImpl, 2058660585)
                    val verticalPadding = 4f
                    val horizontalPadding = 2f
                    val headerModifier = androidx.compose.foundation.layout.a_2.i(modifier, horizontalPadding, verticalPadding)
                    val centerVertically = d0.a_2.k
                    composerImpl.V(693286680)
                    val start = i_2.a
                    val headerPolicy = f0_2.a(start, centerVertically, composerImpl)
                    composerImpl.V(-1323940314)
                    val headerHash = composerImpl.P
                    val headerLocals = composerImpl.p()
                    val headerContent = w0.W_2.h(headerModifier)
                    // hasApplier was read once for the outer column and is reused for every nested
                    // row, since every row here goes through the same composerImpl.
                    if (!hasApplier) {
                        R.s_2.A()
                        throw NullPointerException()
                    }

                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }

                    R.s_2.M(composerImpl, setMeasurePolicy, headerPolicy)
                    R.s_2.M(composerImpl, setLocals, headerLocals)
                    if (composerImpl.O || composerImpl.K() != headerHash) {
                        s5.b_2.d(headerHash, composerImpl, headerHash, setCompositeKeyHash)
                    }
                    s5.b_2.e(0, headerContent, R.G0(composerImpl), composerImpl, 2058660585)
                    // The title gets g0_2.a with 1.0f and is drawn in style f of the current
                    // typography. The latest date beside it is drawn in style g, and both use
                    // colour e() of the colour local.
                    val titleModifier = g0_2.a(modifier, 1.0f)
                    val typographyLocal = L.R1_2.b
                    val titleStyle = (composerImpl.m(typographyLocal) as L.Q1_2).f
                    val colorsLocal = L.C_2.a
                    L.P1_2.b("Gas Prices", titleModifier, (composerImpl.m(colorsLocal) as L.A_2).e(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 6, 0, 65528)
                    val gasPriceInfo = payload as GasPriceInfo
                    val latestDate = gasPriceInfo.getLatestDate()
                    val dateStyle = (composerImpl.m(typographyLocal) as L.Q1_2).g
                    L.P1_2.b(latestDate, null, (composerImpl.m(colorsLocal) as L.A_2).e(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composerImpl, 0, 0, 65530)
                    // This closes the header row; the price row is opened next at the same nesting
                    // level.
                    s5.b_2.g(composerImpl, false, true, false, false)
                    val priceRowModifier = androidx.compose.foundation.layout.a_2.j(modifier, 0f, verticalPadding, 1)
                    val alignTop = d0.a_2.l
                    composerImpl.V(693286680)
                    val priceRowPolicy = f0_2.a(start, alignTop, composerImpl)
                    composerImpl.V(-1323940314)
                    val priceRowHash = composerImpl.P
                    val priceRowLocals = composerImpl.p()
                    val priceRowContent = w0.W_2.h(priceRowModifier)
                    if (!hasApplier) {
                        R.s_2.A()
                        throw NullPointerException()
                    }

                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }

                    R.s_2.M(composerImpl, setMeasurePolicy, priceRowPolicy)
                    R.s_2.M(composerImpl, setLocals, priceRowLocals)
                    if (composerImpl.O || composerImpl.K() != priceRowHash) {
                        s5.b_2.d(priceRowHash, composerImpl, priceRowHash, setCompositeKeyHash)
                    }
                    s5.b_2.e(0, priceRowContent, R.G0(composerImpl), composerImpl, 2058660585)
                    // The change cell gets g0_2.a with 1.0f and the total cell gets 1.2f. Both
                    // have horizontal padding of 2.
                    val changeModifier = androidx.compose.foundation.layout.a_2.j(g0_2.a(modifier, 1.0f), horizontalPadding, 0f, 2)
                    composerImpl.V(693286680)
                    val changePolicy = f0_2.a(start, centerVertically, composerImpl)
                    composerImpl.V(-1323940314)
                    val changeHash = composerImpl.P
                    val changeLocals = composerImpl.p()
                    val changeContent = w0.W_2.h(changeModifier)
                    if (!hasApplier) {
                        R.s_2.A()
                        throw NullPointerException()
                    }

                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }

                    R.s_2.M(composerImpl, setMeasurePolicy, changePolicy)
                    R.s_2.M(composerImpl, setLocals, changeLocals)
                    if (composerImpl.O || composerImpl.K() != changeHash) {
                        s5.b_2.d(changeHash, composerImpl, changeHash, setCompositeKeyHash)
                    }
                    s5.b_2.e(0, changeContent, R.G0(composerImpl), composerImpl, 2058660585)
                    val latestChange = gasPriceInfo.getLatestChange()
                    // The latest change is shown as "No change" only for the exact string
                    // "nochange"; any other value is shown as the change value followed by "
                    // cent(s)".
                    val nochange = if (latestChange == "nochange") {
                        "No change"
                    } else {
                        P9.b_2.i(gasPriceInfo.getLatestChangeValue(), " cent(s)")
                    }
                    val latestChange1 = gasPriceInfo.getLatestChange()
                    // Only "pricedown" and "priceup" select an arrow drawable. Any other value
                    // leaves arrowIcon null, and then no icon is drawn.
                    val arrowIcon: Int? = if (latestChange1 == "pricedown") {
                        2131231113
                    } else if (latestChange1 == "priceup") {
                        2131231520
                    } else {
                        null
                    }
                    // The optional icon is bracketed by V and t(false), so the icon sits in its
                    // own group whether or not it is drawn.
                    composerImpl.V(-1958786548)
                    if (arrowIcon != null) {
                        L.w0_2.a(W7.f_2.P(composerImpl, arrowIcon.toInt()), "Arrow", null, j0.q_2.i, composerImpl, 3128, 4)
                    }
                    composerImpl.t(false)
                    val changeTextModifier = androidx.compose.foundation.layout.a_2.l(modifier, 3f, 0f, 0f, 0f, 14)
                    val themeLocal = AppThemeContextKt.LocalThemeColors
                    L.P1_2.b(nochange, changeTextModifier, 0L, (composerImpl.m(themeLocal) as ThemeColors).detail, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 131060)
                    s5.b_2.g(composerImpl, false, true, false, false)
                    val totalModifier = androidx.compose.foundation.layout.a_2.j(g0_2.a(modifier, 1.2f), horizontalPadding, 0f, 2)
                    val end = i_2.b
                    composerImpl.V(693286680)
                    // The total cell arranges its content with i_2.b where the other rows use
                    // i_2.a, and aligns it with d0.a_2.j.
                    val totalPolicy = f0_2.a(end, d0.a_2.j, composerImpl)
                    composerImpl.V(-1323940314)
                    val totalHash = composerImpl.P
                    val totalLocals = composerImpl.p()
                    val totalContent = w0.W_2.h(totalModifier)
                    if (!hasApplier) {
                        R.s_2.A()
                        throw NullPointerException()
                    }

                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }

                    R.s_2.M(composerImpl, setMeasurePolicy, totalPolicy)
                    R.s_2.M(composerImpl, setLocals, totalLocals)
                    if (composerImpl.O || composerImpl.K() != totalHash) {
                        s5.b_2.d(totalHash, composerImpl, totalHash, setCompositeKeyHash)
                    }
                    s5.b_2.e(0, totalContent, R.G0(composerImpl), composerImpl, 2058660585)
                    L.P1_2.b(P9.b_2.j(" ", gasPriceInfo.getLatestNewTotal(), " cent(s)"), null, 0L, (composerImpl.m(themeLocal) as ThemeColors).detail, null, null, null, 0L, null, P0.f_2(6), 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 130550)
                    // These three calls close, in order, the total cell, the price row and the
                    // outer column. The header row and the change cell were closed earlier.
                    s5.b_2.g(composerImpl, false, true, false, false)
                    s5.b_2.g(composerImpl, false, true, false, false)
                    s5.b_2.g(composerImpl, false, true, false, false)
                }
                return Unit
            }
            13 -> {
                val composer = p0 as R.n_2
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    val modifier = d0.j.b
                    val colorsLocal = L.C_2.a
                    val composerImpl = composer as R.r_2
                    // The column gets a background from colour k() with shape j0.D_2.a and a
                    // vertical padding of 12, and centres its children with d0.a_2.n.
                    val columnModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.b(modifier, (composerImpl.m(colorsLocal) as L.A_2).k(), j0.D_2.a), 0f, 12f, 1)
                    val centerHorizontally = d0.a_2.n
                    composerImpl.V(-483455358)
                    val measurePolicy = z_2.a(i_2.c, centerHorizontally, composerImpl)
                    composerImpl.V(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    y0.j.B.javaClass
                    val constructor = y0.i_2.b
                    val content = w0.W_2.h(columnModifier)
                    if (composerImpl.a !is R.e_2) {
                        R.s_2.A()
                        throw NullPointerException()
                    }

                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }

                    R.s_2.M(composerImpl, y0.i_2.f, measurePolicy)
                    R.s_2.M(composerImpl, y0.i_2.e, localMap)
                    val setCompositeKeyHash = y0.i_2.i
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        s5.b_2.d(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    s5.b_2.e(0, content, R.G0(composerImpl), composerImpl, 2058660585)
                    val string = AppHelpers.stringResource(composerImpl, 2132017388)
                    val verticalPadding = 2f
                    AppTextLine@ run {
                        L.P1_2.b(string, androidx.compose.foundation.layout.a_2.j(modifier, 0f, verticalPadding, 1), 0L, W7.p_2.q(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0, 131060)
                    }
                    // The current total from the Weather payload is converted with toString and
                    // drawn at W7.p_2.q(46). The label above it uses q(18), and each line has
                    // vertical padding of 2.
                    L.P1_2.b((payload as Weather).getCurrentTotal().toString(), androidx.compose.foundation.layout.a_2.j(modifier, 0f, verticalPadding, 1), 0L, W7.p_2.q(46), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0, 131060)
                    s5.b_2.g(composerImpl, false, true, false, false)
                }
                return Unit
            }
            7 -> {
                val changed = p0 as Set<*>
                p1 as b0.g_2
                // The whole set is forwarded to payload.i as soon as one element is not a b0.y_2
                // or returns true from h(4). An empty set forwards nothing.
                if (changed.any { it !is b0.y_2 || it.h(4) }) {
                    @Suppress("UNCHECKED_CAST")
                    (payload as m9.i_2<Any?>).i(changed)
                }
                return Unit
            }
            11 -> {
                val composer = p0 as R.n_2
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    (payload as androidx.compose.ui.platform.a_2).a(composer, 8)
                }
                return Unit
            }
            else -> {
                // For every entry in payload.b, the value stored for key p0 is replaced by whether
                // it differs from enabled, and a missing or null value counts as false. Example:
                // enabled true with stored true gives false; enabled true with nothing stored
                // gives true.
                val enabled = p1 as Boolean
                @Suppress("UNCHECKED_CAST")
                for (entry in (payload as w9.t_2).b as Set<u9.b0_2>) {
                    val toggled = enabled != (entry.a.c.get(p0) == true)
                    entry.a.v(p0, toggled)
                }
                return Unit
            }
        }
    }
}
