/*
 * Groups stateless helpers that share no fields. Several take a builder and callback lambdas, run
 * each lambda on a child from builder.g() and pass what they produce back through builder.a(). The
 * EdgeEffect helpers branch on SDK level 31 between two code paths, the MediaRoute2Info helpers
 * turn routes into id lists or bundle-backed descriptors, buildQuantified and buildRange nest p_2
 * values over a numeric range, and collectSafely runs a two-argument block against a coroutine
 * object.
 */
package app.media2

import android.content.Context
import android.media.MediaRoute2Info
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.EdgeEffect
import u9.b_2
import w9.g_2
import w9.q_2
import y9.p_2
import y9.r_2
import y9.w_2
import s1.d_2
import java.util.ArrayList

object MediaRouteHelper {
    /**
     * Each lambda in otherFormats runs on its own fresh child, and the c of that child's result is
     * wrapped in g_2 in array order. mainFormat is handled the same way last, and both are handed
     * together to a single g call on builder.a().
     */
    fun sendWithFormats(
        builder: b_2,
        otherFormats: Array<Function1<b_2, Unit>>,
        mainFormat: Function1<b_2, Unit>
    ) {
        val formats = java.util.ArrayList<g_2>(otherFormats.size)
        for (format in otherFormats) {
            val child: b_2 = builder.g()
            format.invoke(child)
            val structure: I9.u_2 = child.a()
            formats.add(g_2(structure.c))
        }
        val child: b_2 = builder.g()
        mainFormat.invoke(child)
        val structure: I9.u_2 = child.a()
        val format = g_2(structure.c)
        builder.a().g(w9.b_2(format, formats))
    }

    /**
     * builder.a() is taken before mainFormat runs on a new child; onZero and the wrapped child
     * result then go to that same object in one call.
     */
    fun sendOnZero(builder: b_2, onZero: String, mainFormat: Function1<b_2, Unit>) {
        val structure: I9.u_2 = builder.a()
        val child: b_2 = builder.g()
        mainFormat.invoke(child)
        val childStructure: I9.u_2 = child.a()
        val format = g_2(childStructure.c)
        structure.g(q_2(onZero, format))
    }

    fun getFormats(builder: b_2): w9.e_2 {
        return w9.e_2(builder.a().c)
    }

    fun sendValue(builder: b_2, value: String) {
        builder.a().g(w9.i_2(value))
    }

    /**
     * Level 31 and above takes the w.j.a.a path with a null attribute set; lower levels use w.S_2.
     */
    fun createEdgeEffect(context: Context): EdgeEffect {
        return if (if (Build.VERSION.SDK_INT >= 31) true else false) w.j.a.a(context, null) else w.S_2(context)
    }

    /**
     * Below level 31 the effect is not read and 0 is returned.
     */
    fun getDistance(edgeEffect: EdgeEffect): Float {
        return if (if (Build.VERSION.SDK_INT >= 31) true else false) s1.e_2.b(edgeEffect) else 0f
    }

    fun getDistanceCompat(effect: EdgeEffect): Float {
        return if (if (Build.VERSION.SDK_INT >= 31) true else false) w.j.a.b(effect) else 0f
    }

    /**
     * A null list gives an empty result and null entries are skipped; duplicate ids are kept, in
     * list order.
     */
    fun getRouteIds(routes: List<MediaRoute2Info?>?): ArrayList<String> {
        if (routes == null) return ArrayList()
        val ids = ArrayList<String>()
        for (route in routes) {
            if (route == null) continue
            ids.add(route.id)
        }
        return ids
    }

    /**
     * Below level 31 the pull is passed to d_2.a and deltaDistance is returned unchanged.
     */
    fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return if (Build.VERSION.SDK_INT >= 31) {
            s1.e_2.c(edgeEffect, deltaDistance, displacement)
        } else {
            d_2.a(edgeEffect, deltaDistance, displacement)
            deltaDistance
        }
    }

    fun pullEdge(effect: EdgeEffect, dx: Float) {
        if (Build.VERSION.SDK_INT >= 31) {
            w.j.a.c(effect, dx, 0f)
        } else {
            effect.onPull(dx, 0f)
        }
    }

    /**
     * Example with showsSeparators false, page 2, maxPage 5 and carouselPages 4: current is 2,
     * upper is 5 and limit is min(5, 4) = 4. The loop then wraps ranges 3 and 4 around the range-2
     * result, and because padding 4 differs from upper 5, a final range 5..5 is added. A null
     * carouselPages makes limit 0, so the call returns one range from current to upper at once.
     */
    fun buildQuantified(
        page: Int?,
        maxPage: Int?,
        carouselPages: Int?,
        setter: y9.a_2,
        name: String,
        showsSeparators: Boolean
    ): p_2 {
        val sign = if (showsSeparators) 1 else 0
        var current = (page ?: 1) + sign
        val upper = if (maxPage != null) maxPage + sign else Int.MAX_VALUE
        val padding = carouselPages ?: 0
        val limit = Math.min(upper, padding)
        if (current >= limit) {
            return buildRange(showsSeparators, setter, name, current, upper)
        }
        var result = buildRange(showsSeparators, setter, name, current, current)
        val empty = N8.u_2.c
        // Each further length is either parsed directly or after a leading space
        while (current < limit) {
            current++
            result = p_2(
                empty,
                N8.n_2.N0(
                    arrayOf(
                        buildRange(showsSeparators, setter, name, current, current),
                        o1.f_2.e(N8.n_2.N0(arrayOf(p_2(r6.a_2.u0(r_2(" ")), empty), result)))
                    )
                )
            )
        }
        // With padding 6 and upper 5, the count 6 - 5 = 1 goes to i9.n_2.d0 with a single-space
        // string, and that piece wraps the result.
        if (padding > upper) {
            val spaces = r_2(i9.n_2.d0(" ", padding - upper))
            result = o1.f_2.e(N8.n_2.N0(arrayOf(p_2(r6.a_2.u0(spaces), empty), result)))
        } else if (padding != upper) {
            result = p_2(
                empty,
                N8.n_2.N0(arrayOf(buildRange(showsSeparators, setter, name, padding + 1, upper), result))
            )
        }
        return result
    }

    /**
     * check throws IllegalStateException unless to is at least 2 with the prefix, or at least 1
     * without it. With the prefix, a "-" piece comes first and both bounds are shifted down by 1,
     * so 3..5 reaches w_2 as 2..4.
     */
    fun buildRange(
        withPrefix: Boolean,
        setter: y9.a_2,
        name: String,
        from: Int,
        to: Int
    ): p_2 {
        check(to >= (if (withPrefix) 1 else 0) + 1)

        val listBuilder = O8.b_2<Any>()
        if (withPrefix) {
            listBuilder.add(r_2("-"))
        }
        val fieldList = r6.a_2.u0(
            w_2(
                from - (if (withPrefix) 1 else 0),
                to - (if (withPrefix) 1 else 0),
                setter,
                name,
                withPrefix
            )
        )
        listBuilder.add(y9.i_2(fieldList))

        val result = r6.a_2.R(listBuilder)
        return p_2(result, N8.u_2.c)
    }

    /**
     * Invokes block with receiver, then coroutine. A throw from the block is wrapped in k9.u_2
     * rather than propagated. If the block returns the R8.b_2.f() marker, that marker is returned
     * straight away. Otherwise coroutine.V decides the outcome: k9.L_2.e yields the marker, a
     * k9.u_2 state rethrows its stored throwable, and any other state goes through k9.L_2.t.
     */
    fun collectSafely(coroutine: p9.r_2, receiver: p9.r_2, block: Function2<*, *, *>?): Any? {
        try {
            var v: Any?
            try {
                // Invoke the lambda
                v = (block as (Any?, Any?) -> Any?).invoke(receiver, coroutine)
            } catch (b: Throwable) {
                v = k9.u_2(false, b)
            }

            if (v === R8.b_2.f()) return R8.b_2.f()

            val state: Any? = coroutine.V(v)
            return if (state === k9.L_2.e) {
                R8.b_2.f()
            } else if (state is k9.u_2) {
                throw state.a
            } else {
                k9.L_2.t(state)
            }
        } catch (undeclared: Throwable) {
            rethrow(undeclared)
        }
    }

    private fun rethrow(cause: Throwable): Nothing {
        throw cause
    }

    /**
     * Null is returned both for a null info and for a route whose extras lack any one of
     * KEY_EXTRAS, KEY_DEVICE_TYPE and KEY_CONTROL_FILTERS; builder.b() is reached only when all
     * three keys are present.
     */
    fun routeToBundle(info: MediaRoute2Info?): p3.j? {
        if (info == null) return null
        val builder = p3.i_2(info.id, info.name.toString())
        builder.a.putInt("connectionState", info.connectionState)
        builder.a.putInt("volumeHandling", info.volumeHandling)
        builder.a.putInt("volumeMax", info.volumeMax)
        builder.a.putInt("volume", info.volume)
        val routeExtras = info.extras
        builder.a.putBundle("extras", if (routeExtras == null) null else Bundle(routeExtras))
        builder.a.putBoolean("enabled", true)
        builder.a.putBoolean("canDisconnect", false)
        val description = info.description
        if (description != null) {
            builder.a.putString("status", description.toString())
        }
        val iconUri = info.iconUri
        if (iconUri != null) {
            builder.a.putString("iconUri", iconUri.toString())
        }
        val extras = info.extras
        if (extras != null && extras.containsKey("androidx.mediarouter.media.KEY_EXTRAS") && extras.containsKey(
                "androidx.mediarouter.media.KEY_DEVICE_TYPE"
            ) && extras.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
        ) {
            val innerExtras = extras.getBundle("androidx.mediarouter.media.KEY_EXTRAS")
            // This replaces the copied route extras stored earlier with a copy of the nested
            // bundle.
            builder.a.putBundle(
                "extras", if (innerExtras == null) null else Bundle(innerExtras)
            )
            builder.a.putInt(
                "deviceType", extras.getInt("androidx.mediarouter.media.KEY_DEVICE_TYPE", 0)
            )
            // When the key is absent, the playback type defaults to 1.
            builder.a.putInt(
                "playbackType", extras.getInt("androidx.mediarouter.media.KEY_PLAYBACK_TYPE", 1)
            )
            val controls = extras.getParcelableArrayList<Parcelable>(
                "androidx.mediarouter.media.KEY_CONTROL_FILTERS"
            )
            controls?.let { builder.a(it) }
            return builder.b()
        }
        return null
    }
}
