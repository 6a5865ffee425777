/*
 * Holds two untyped slots and a flag whose meaning is fixed by the constructor and recorded in
 * kind, so each instance serves one role. The roles are a browser VIEW intent with custom-tabs
 * session extras, a MediaCodec factory fed by two thread suppliers, and a depth-checked set of
 * layout nodes. Others are a captions-button highlighter, a receiver holder, a future callback
 * that forwards results to a session, and a pending-state map with callbacks. Each method casts
 * primary and secondary to what its constructor stored, so calling a method built for another kind
 * throws ClassCastException.
 */
package com.brightcove.ssai.ui

import C2.B_2

import W3.s_2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.compose.ui.node.LayoutNode

import app.notification.compat.w_2

import com.brightcove.player.event.EventEmitter
import com.brightcove.ssai.R
import com.google.android.exoplayer2.mediacodec.b_2
import com.google.common.base.Supplier
import com.google.common.util.concurrent.FutureCallback

import g2.M

import j2.y_2

import java.io.IOException

import app.ads.nativeview.J0_2
import app.ads.nativeview.S0
import app.ads.nativeview.y0_2
import app.ads.nativeview.z0

import n2.u_2

import t0.m_2
import t0.p_2

import y0.Y_2
import y0.j0_2
import y0.n_2

class TypedHolder : FutureCallback<Any?>, u2.g_2 {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    /**
     * Its meaning depends on kind. It gates unregister, turns on depth checks for node sets,
     * becomes the instant-apps extra in build, and allows the alternative enqueuer in h; rollBack
     * and commit reset it to false.
     */
    var registered = false

    /**
     * Stores the application context rather than the given one, plus a receiver built from this
     * holder, the handler and the listener; unregister needs both.
     */
    constructor(context: Context, handler: Handler, listener: u_2) {
        kind = 3
        primary = context.getApplicationContext()
        val receiver = n2.a_2(this, handler, listener)
        secondary = receiver
    }

    /**
     * With a session, the intent is pinned to the session's package and carries its binder under
     * SESSION and its pending intent under SESSION_ID, so build does not add an empty session.
     */
    constructor(session: q.f_2?) {
        kind = 4
        val intent = Intent("android.intent.action.VIEW")
        primary = intent

        val colorScheme = w_2(20)
        secondary = colorScheme

        registered = true

        if (session != null) {
            intent.setPackage(session.b.packageName)

            val binder: IBinder = session.a.asBinder()

            val bundle = Bundle()
            l1.e_2.b(bundle, "android.support.customtabs.extra.SESSION", binder)

            val pendingIntent: PendingIntent? = session.c
            if (pendingIntent != null) {
                bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent)
            }

            intent.putExtras(bundle)
        }
    }

    constructor(sessionHolder: S0, controller: y0_2, flag: Boolean) {
        kind = 2
        secondary = sessionHolder
        primary = controller
        registered = flag
    }

    /**
     * The view must contain the captions button. setHighlighted(false) runs first, so the button
     * starts with the unfocused shadow.
     */
    constructor(view: View, eventEmitter: EventEmitter) {
        kind = 0
        secondary = eventEmitter
        primary = view.findViewById<TextView>(R.id.button_bc_controls_captions)
        setHighlighted(false)
        registered = true
    }

    /**
     * The byte only tells this overload apart. Type 8 makes the node-set role with checks off, and
     * type 4 makes the browser role without a session. Type 5 leaves both slots null, and every
     * other type gets the pending-state map plus a callback list built from a 16-element array.
     */
    constructor(type: Int, unused: Byte) {
        kind = type
        when (type) {
            4 -> {
                primary = Intent("android.intent.action.VIEW")
                secondary = w_2(20)
                registered = true
            }
            5 -> {}
            8 -> {
                registered = false
                // The map is unsynchronized and is built only on first access, which happens only
                // when registered is true.
                primary = lazy(LazyThreadSafetyMode.NONE, n_2.d)
                val comparator = Y_2(1)
                secondary = j0_2(comparator)
            }
            else -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = T.g_2(arrayOfNulls<Function0<*>>(16))
            }
        }
    }

    constructor(changes: s.k_2, event: s_2) {
        kind = 6
        primary = changes
        secondary = event
    }

    /**
     * For h, primary supplies the callback thread and secondary the queueing thread.
     * registered=true allows the alternative enqueuer.
     */
    constructor(trackType: Int) {
        kind = 7
        val callbackThreadSupplier = b_2(trackType, 4)
        val queueingThreadSupplier = b_2(trackType, 5)
        primary = callbackThreadSupplier
        secondary = queueingThreadSupplier
        registered = true
    }

    /**
     * Creates the codec by name, picks an enqueuer, wraps both in the adapter and configures it
     * with configuration.b, d and e plus the flags. If any step throws, only what exists is
     * released (the adapter once built, otherwise the raw codec), and the exception is rethrown.
     */
    @Throws(IOException::class)
    override fun h(configuration: u2.f_2): B2.g_2 {
        val codecName = configuration.a.a
        var adapter: B2.g_2? = null
        var mediaCodec: MediaCodec? = null
        try {
            j2.c_2.b("createCodec:$codecName")
            mediaCodec = MediaCodec.createByCodecName(codecName)

            var flags = 0
            val enqueuer: u2.i_2
            // The alternative enqueuer with flags 4 is used only when registered is true, y_2.a is
            // at least 34, and M.j accepts configuration.c.G. For example, y_2.a of 33 always
            // takes the threaded path.
            if (registered && (if (y_2.a < 34) false else M.j(configuration.c.G))) {
                enqueuer = s4.y_2(mediaCodec, 11)
                flags = 4
            } else {
                enqueuer = u2.c_2(mediaCodec, (secondary as Supplier<HandlerThread>).get())
            }

            adapter = B2.g_2(mediaCodec, (primary as Supplier<HandlerThread>).get(), enqueuer)
            j2.c_2.r()

            B2.g_2.a(adapter, configuration.b, configuration.d, configuration.e, flags)
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                mediaCodec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Casts the result to z0, builds a callback from this holder, the value and the flag, and
     * hands a task holding the session, controller and callback to y_2.Q with the session's l.
     */
    override fun onSuccess(result: Any?) {
        val value = result as z0
        val session: J0_2 = (secondary as S0).d
        val handler = session.l
        val callback = O3.f_2(this, value, registered)
        y_2.Q(handler, B_2(session, primary as y0_2, callback))
    }

    /**
     * Failures are ignored and nothing is handed on.
     */
    override fun onFailure(t: Throwable) {}

    /**
     * Only the node-set role prints its contents; other kinds use the default identity string.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> (secondary as j0_2).toString()
            else -> super.toString()
        }
    }

    /**
     * Highlighting makes the button focusable, focuses it and gives it a wider, centred white
     * shadow. Unhighlighting drops focus and restores a thin light-grey shadow shifted left and
     * down. A null view lookup makes this do nothing.
     */
    fun setHighlighted(highlighted: Boolean) {
        val captionsView = primary as TextView?
        if (captionsView != null) {
            if (highlighted) {
                captionsView.isFocusable = true
                captionsView.requestFocus()
                captionsView.setShadowLayer(6.5f, 0.0f, 0.0f, Color.WHITE)
                captionsView.invalidate()
            } else {
                captionsView.clearFocus()
                captionsView.setShadowLayer(1.5f, -1.0f, 1.0f, Color.LTGRAY)
                captionsView.invalidate()
            }
        }
    }

    // Returns the flag of the pointer with the given id, or false if there is none.
    fun isPointerFlagged(id: Long): Boolean {
        val pointers = (secondary as s_2).d as List<*>
        val match = pointers.firstOrNull { m_2.a((it as p_2).a, id) } as p_2?
        return match?.h ?: false
    }

    /**
     * Requires an attached node. With checks on, the first add records the node's depth, and a
     * later add at another depth throws. For example, recorded 3 but now 4 fails before the set is
     * touched.
     */
    fun add(node: LayoutNode) {
        if (!node.isAttached) {
            throw IllegalStateException("DepthSortedSet.add called on an unattached node")
        } else if (registered) {
            val depths = primary as Lazy<MutableMap<LayoutNode, Int>>
            val depth = depths.value[node]
            if (depth == null) {
                depths.value[node] = node.depth
            } else if (depth != node.depth) {
                throw IllegalStateException("invalid node depth")
            }
        }

        (secondary as j0_2).add(node)
    }

    fun contains(node: LayoutNode): Boolean {
        val contains = (secondary as j0_2).contains(node)
        // With checks on, the set and the depth map must agree on membership.
        if (registered && contains != (primary as Lazy<Map<LayoutNode, Int>>).value.containsKey(node)) {
            throw IllegalStateException("inconsistency in TreeSet")
        }

        return contains
    }

    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached) {
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node")
        }

        val removed = (secondary as j0_2).remove(node)
        // The map removal must return the node's depth when the set held the node, and null when
        // it did not. Any other result throws.
        if (registered &&
            (primary as Lazy<MutableMap<LayoutNode, Int>>).value.remove(node) != (if (removed) node.depth else null)
        ) {
            throw IllegalStateException("invalid node depth")
        }
        return removed
    }

    /**
     * Fills in defaults, then wraps the intent: an empty session if none was set, the instant-apps
     * flag from registered, and share state 0. It also adds an Accept-Language header from
     * q.c_2.a, unless the language is empty or a header is already present. The intent is changed
     * in place, so a second build sees those extras.
     */
    fun build(): d2.i_2 {
        val intent = primary as Intent

        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val bundle = Bundle()
            l1.e_2.b(bundle, "android.support.customtabs.extra.SESSION", null)
            intent.putExtras(bundle)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", registered)

        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

        val language = q.c_2.a()
        if (!TextUtils.isEmpty(language)) {
            val headers: Bundle
            if (intent.hasExtra("com.android.browser.headers")) {
                headers = intent.getBundleExtra("com.android.browser.headers")!!
            } else {
                headers = Bundle()
            }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", language)
                intent.putExtra("com.android.browser.headers", headers)
            }
        }
        return d2.i_2(intent, 21)
    }

    /**
     * After the first call registered is false, so repeated calls do nothing.
     */
    fun unregister() {
        if (registered) {
            (primary as Context).unregisterReceiver(secondary as n2.a_2)
            registered = false
        }
    }

    companion object {
        // Runs every pending callback, then drops the pending states.
        @JvmStatic
        fun rollBack(holder: TypedHolder) {
            // Callbacks run in list order, using the first f entries, before the list and the
            // state map are cleared.
            val callbacks = holder.secondary as T.g_2
            val size = callbacks.f
            if (size > 0) {
                val content = callbacks.c
                for (index in 0 until size) {
                    (content[index] as Function0<*>).invoke()
                }
            }
            callbacks.f()
            (holder.primary as LinkedHashMap<*, *>).clear()
            holder.registered = false
        }

        // Copies each pending state into its node, then drops the pending states.
        @JvmStatic
        fun commit(holder: TypedHolder) {
            val states = holder.primary as LinkedHashMap<*, *>
            for (key in states.keys) {
                val node = key as h0.k_2
                val owner = y0.f_2.A(node).focusOwner as C7.f_2
                val state = ((owner.g as TypedHolder).primary as LinkedHashMap<*, *>)[node] as h0.j?
                    ?: throw IllegalStateException(
                        "committing a node that was not updated in the current transaction"
                    )
                node.K = state
            }
            states.clear()
            (holder.secondary as T.g_2).f()
            holder.registered = false
        }
    }
}
