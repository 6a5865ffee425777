package app.action

import D.Q_2
import F0.u_2
import G7.K_2
import I9.t_2
import J1.X0_2
import J1.Z_2
import J1.g0_2
import L.k0_2
import L.m0_2
import L.s0_2
import N8.s_2
import N8.v_2
import P.q0_2
import R.B0_2
import R.S_2
import R.a0_2
import R.n0_2
import R.r_2
import R.u0_2
import R.v0_2
import R.w_2
import app.contest.ui.MoreViewModel

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.text.Layout
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import com.prilano.citynews.feature.settings.ChangeRegionFragment

import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.text.BreakIterator
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

import k9.L_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.k_2
import kotlinx.serialization.descriptors.ContextAwareDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl
import q3.z_2

/**
 * Zero-argument function whose body is selected by [caseIndex]; [captured] is the value it works on.
 */
class DeferredInvoker(@JvmField val captured: Any?, @JvmField val caseIndex: Int) :
  Lambda<Any?>(0), () -> Any? {

  /**
   * Always selects case 24, so invoking an instance made this way throws NullPointerException; the
   * second argument is not stored.
   */
  constructor(sessionState: r_2, sessionStatus: a0_2?) : this(sessionState, 24)

  /**
   * Each case casts captured to the type that case expects, so a captured value that does not
   * match its caseIndex fails with ClassCastException. Any index above 28 runs the else branch.
   */
  override fun invoke(): Any? {
    when (caseIndex) {
        0 -> {
            val serializer = captured as BasePolymorphicSerializer
            // Open polymorphic descriptor. Wrapping it in ContextAwareDescriptor attaches
            // baseClass, so contextual lookups can resolve it by that class.
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                builder = PolymorphicDescriptorBuilder(serializer, 0)
            )
            return ContextAwareDescriptor(descriptor, serializer.baseClass)
        }
        1 -> {
            val descriptor = captured as SerialDescriptorImpl
            return descriptor.hashCodeImpl(descriptor.k)
        }
        2 -> {
            return Q_2(captured as a0.k_2, v_2.c)
        }
        3 -> {
            A2.b_2.d
            val textState = captured as E0.a_2
            val textLocale: Locale = textState.a.o.textLocale
            val text: CharSequence = textState.d.d.text
            val result = A2.b_2(26)
            val length = text.length
            if (text.length < 0) {
                throw IllegalArgumentException("input start index is outside the CharSequence")
            }
            if (length < 0 || length > text.length) {
                throw IllegalArgumentException("input end index is outside the CharSequence")
            }
            val wordInstance = BreakIterator.getWordInstance(textLocale)
            Math.max(0, -50)
            Math.min(text.length, length + 50)
            wordInstance.setText(F0.d_2(length, text))
            return result
        }
        4 -> {
            val openHelper = captured as E3.h_2
            val helper: SQLiteOpenHelper
            // Only when a name is set and g is true does the file go under noBackupFilesDir, which
            // Android leaves out of automatic backup. Otherwise d is passed unchanged, including
            // null.
            if (openHelper.d != null && openHelper.g) {
                val context: Context = openHelper.c
                val noBackupFilesDir = context.noBackupFilesDir
                val absolutePath = File(noBackupFilesDir, openHelper.d).absolutePath
                helper = E3.g_2(openHelper.c, absolutePath, E3.d_2(), openHelper.f, openHelper.i)
            } else {
                helper = E3.g_2(openHelper.c, openHelper.d, E3.d_2(), openHelper.f, openHelper.i)
            }
            // Set here, before the helper is returned, so the setting is already in place when a
            // caller first opens the database.
            helper.setWriteAheadLoggingEnabled(openHelper.o)
            return helper
        }
        5 -> {
            val layout: Layout = (captured as u_2).d
            return F0.g_2(layout)
        }
        6 -> {
            return (captured as G7.o_2).i.c()
        }
        7 -> {
            return P9.b_2.o(
                StringBuilder("Unable to add tags to "),
                captured as String,
                " tag group when `channelTagRegistrationEnabled` is true."
            )
        }
        8 -> {
            return "Creating channel with payload: " + (captured as K_2)
        }
        9 -> {
            val node = captured as J.h_2
            // Cases 9 and 10 clear the state before the three y0.f_2 calls see the node, and
            // always return true.
            node.W.value = null
            y0.f_2.u(node)
            y0.f_2.t(node)
            y0.f_2.s(node)
            return true
        }
        10 -> {
            val node = captured as J.k_2
            node.T.value = null
            y0.f_2.u(node)
            y0.f_2.t(node)
            y0.f_2.s(node)
            return true
        }
        11 -> {
            (captured as J1.n_2).j.value
            return Unit
        }
        12 -> {
            val owner = captured as g0_2
            // Creates the shared store once, under the class-wide lock.
            return synchronized(g0_2.d) {
                var store = g0_2.f
                if (store == null) {
                    val context: Context = owner.a
                    // Built from the first caller's context. Later callers get the same store, and
                    // their own contexts are not used.
                    store = g0_2.e.a(context, Z_2.a_3[0]) as x1.h_2
                    g0_2.f = store
                }
                store
            }
        }
        13 -> {
            return J1.K_2(captured as X0_2)
        }
        14 -> {
            // "input_method" is the key behind Context.INPUT_METHOD_SERVICE.
            val systemService = (captured as K0.b_2).a.context.getSystemService("input_method")
            return systemService as InputMethodManager
        }
        15 -> {
            val view: View = (captured as K0.b_2).a
            return BaseInputConnection(view, false)
        }
        16 -> {
            return K4.d_2(captured as K4.e_2)
        }
        17 -> {
            return m0_2.a(captured as m0_2).Z(k0_2.c)
        }
        18 -> {
            val state = captured as s0_2
            // Does nothing when state.a is null. Both scope and its owner may be null, and either
            // one stops the p call.
            if (state.a != null) {
                s_2.Y0(state.b, L.j(1, 7))
                val scope: u0_2? = state.c
                if (scope != null) {
                    val scopeOwner: w_2? = scope.b
                    scopeOwner?.p(scope, null)
                }
            }
            return Unit
        }
        19 -> {
            // Throws NullPointerException when no handshake is present. Any certificate that is
            // not X509 fails the cast below.
            val handshake: t_2 = (captured as M9.l_2).e!!
            val certificates = handshake.a() as Iterable<Certificate>
            val list = ArrayList<X509Certificate>(N8.o_2.S0(certificates, 10))
            for (certificate in certificates) {
                list.add(certificate as X509Certificate)
            }
            return list
        }
        20 -> {
            return k_2.j(captured as Array<Any?>)
        }
        21 -> {
            val state = captured as O.a_2
            val toggled = !(state.E.value as Boolean)
            state.E.value = toggled
            return Unit
        }
        22 -> {
            val holder = captured as O0.b_2
            // Returns null when the size equals i0.f_2.c or passes the i0.f_2.e check. Only other
            // sizes reach D.
            if ((holder.c.value as i0.f_2).a != i0.f_2.c) {
                val sizeState: R.k0_2 = holder.c
                if (!i0.f_2.e((sizeState.value as i0.f_2).a)) {
                    val packedSize = (sizeState.value as i0.f_2).a
                    return holder.a.D(packedSize)
                }
            }
            return null
        }
        23 -> {
            val state = captured as q0_2
            // The callback runs only while E is false, and d may be null.
            if (!(state.E.value as Boolean)) {
                state.d?.invoke()
            }
            return Unit
        }
        24 -> {
            throw NullPointerException()
        }
        25 -> {
            // Groups slots by key, which is a pair of a and b when b is set and a alone otherwise.
            // LinkedHashSet keeps insertion order within a group and drops repeated slots. An
            // empty table yields an empty map.
            val map = HashMap<Any, Any>()
            val table = captured as n0_2
            val size = table.a.size
            for (i in 0 until size) {
                val slot = table.a.get(i) as S_2
                val key: Any
                if (slot.b != null) {
                    key = R.Q_2(slot.a, slot.b)
                } else {
                    key = slot.a
                }
                var group = map.get(key)
                if (group == null) {
                    group = LinkedHashSet<Any>()
                    map.put(key, group)
                }
                (group as LinkedHashSet<Any>).add(slot)
            }
            return map
        }
        26 -> {
            val recomposer = captured as B0_2
            // The pending continuation is taken under the lock but resumed after the lock is
            // released, so resumed code never runs while holding recomposer.c. Any state ordered
            // at or before ShuttingDown throws instead.
            val continuation = synchronized(recomposer.c) {
                val pending = recomposer.t()
                if ((recomposer.s.value as v0_2).compareTo(v0_2.ShuttingDown) <= 0) {
                    throw L_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.e)
                }
                pending
            }
            continuation?.resumeWith(Unit)
            return Unit
        }
        27 -> {
            (captured as MoreViewModel).refreshMenu()
            return Unit
        }
        28 -> {
            z_2.a(captured as ChangeRegionFragment).n()
            return Unit
        }
        else -> {
            val ticker = captured as T1.j
            val longValue = (ticker.i.invoke() as Number).toLong()
            val elapsed = kotlin.jvm.internal.u_2()
            val frameInterval = kotlin.jvm.internal.u_2()
            // D and p are read together under ticker.o so that both come from one consistent
            // snapshot.
            synchronized(ticker.o) {
                elapsed.c = longValue - ticker.D
                // Integer division, for example p = 60 gives 16666666. A p of 0 throws
                // ArithmeticException.
                frameInterval.c = 1000000000L / ticker.p
            }
            L_2.m(ticker.c, null, null, T1.h_2(elapsed, frameInterval, ticker, longValue, null), 3)
            return Unit
        }
    }
  }
}
