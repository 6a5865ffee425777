/*
 * Serves several unrelated roles chosen by the constructor, with payload and frozen meaning
 * something different in each. Type 2 collects indices into a SparseBooleanArray for an
 * IntFlagSet, and frozen marks that build or freeze has run. Type 1 writes JSON text into a
 * CharArrayJsonWriter. A ToolbarActionBarImpl payload backs the menu presenter callbacks, where
 * frozen guards against nested close calls. Type 4 wraps a DirectionAlgorithm with frozen as its
 * fallback answer, and type 5 holds an immutable route list with frozen as the dynamic-group flag.
 */
package app.support

import actionbar.ToolbarActionBarImpl
import android.os.Bundle
import android.util.SparseBooleanArray
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import jsonformat.JsonEscapes
import jsonoutput.CharArrayJsonWriter
import media.IntFlagSet
import mediaroute.RouteDescriptor
import mediautil.StateChecks
import textdirection.DirectionAlgorithm
import java.util.Arrays
import java.util.Collections

class TypedWrapper : MenuPresenter.Callback {
    constructor(value: Any?, kind: Int)  {
        type = kind
        payload = value
        frozen = false
    }

    constructor()  {
        type = 2
        payload = SparseBooleanArray()
        frozen = false
    }

    constructor(writer: CharArrayJsonWriter){
        type = 1
        payload = writer
        frozen = true
    }

    /**
     * An empty input shares the empty list; otherwise the routes are copied into an unmodifiable
     * list, so later changes to the caller's list do not show here.
     */
    constructor(list: ArrayList<RouteDescriptor?>, dynamicGroups: Boolean){
        type = 5
        payload = if (list.isEmpty()) Collections.emptyList<RouteDescriptor?>() else Collections.unmodifiableList(
            ArrayList(list)
        )
        frozen = dynamicGroups
    }

    /**
     * Delegates with kind 4, then keeps the fallback answer for appendSequence in frozen.
     */
    constructor(algorithm: DirectionAlgorithm?, defaultValue: Boolean) : this(algorithm, 4) {
        frozen = defaultValue
    }
    val payload: Any?
    var frozen: Boolean
    var type = 0
    /**
     * Marks one index as set; StateChecks.checkState fails once build or freeze has run.
     */
    fun addIndex(index: Int) {
        StateChecks.checkState(!frozen)
        val sparse = payload as SparseBooleanArray
        sparse.append(index, true)
    }

    /**
     * Tells the window callback that a menu opened, passing feature id 108 and the submenu, and
     * returns true to report the event as handled.
     */
    override fun onOpenSubMenu(
        subMenu: MenuBuilder
    ): Boolean {
        val menu = payload as ToolbarActionBarImpl
        menu.windowCallback.onMenuOpened(108, subMenu)
        return true
    }

    /**
     * Copies every set index from another flag set through addIndex, so the same frozen check
     * applies.
     */
    fun addAll(o: IntFlagSet) {
        for (index in 0 until o.flags.size()) {
            addIndex(o.flagAt(index))
        }
    }

    fun addIndices(vararg flags: Int) {
        for (index in flags) {
            addIndex(index)
        }
    }

    /**
     * Works only once, since it sets frozen and later additions or builds fail. The new IntFlagSet
     * receives this builder's SparseBooleanArray.
     */
    fun build(): IntFlagSet {
        StateChecks.checkState(!frozen)
        frozen = true
        return IntFlagSet(payload as SparseBooleanArray)
    }

    fun isFrozen(): Boolean {
        return frozen
    }

    fun freeze() {
        frozen = true
    }

    /**
     * Throws for a null sequence, a negative start or a start past the end; a length of 5 allows
     * starts 0 to 5. resolve returning 0 gives true and 1 gives false. A null algorithm or any
     * other result gives the fallback kept in frozen.
     */
    fun appendSequence(start: Int, sequence: CharSequence?): Boolean {
        if (sequence == null || start < 0 || sequence.length - start < 0) {
            throw IllegalArgumentException()
        }
        val algorithm = payload as DirectionAlgorithm?
            ?: return isFrozen()
        return when (algorithm.resolve(start, sequence)) {
            0 -> true
            1 -> false
            else -> isFrozen()
        }
    }

    fun unfreeze() {
        frozen = false
    }

    /**
     * The byte is widened to Long and written as decimal text.
     */
    fun writeByte(b: Byte) {
        (payload as CharArrayJsonWriter).append(
            b.toLong().toString()
        )
    }

    /**
     * Reserves one slot at the current end, stores the character and advances size.
     */
    fun writeChar(c: Char) {
        val writer = payload as CharArrayJsonWriter
        writer.ensureCapacity(writer.size, 1)
        (writer.array as CharArray)[writer.size++] = c
    }

    fun writeInt(i: Int) {
        (payload as CharArrayJsonWriter).append(
            i.toLong().toString()
        )
    }

    fun writeLong(l: Long) {
        (payload as CharArrayJsonWriter).append(l.toString())
    }

    fun writeRaw(v: String) {
        (payload as CharArrayJsonWriter).append(v)
    }

    override fun onCloseMenu(
        menuBuilder: MenuBuilder,
        allMenusAreClosing: Boolean
    ) {
        // frozen acts as a re-entry guard. While popups are dismissed and the panel-closed
        // callback runs, a nested onCloseMenu returns at once, and the flag is reset afterwards.
        if (frozen) {
            return
        }
        frozen = true
        val menu = payload as ToolbarActionBarImpl
        menu.decorToolbar.toolbar.dismissPopupMenus()
        menu.windowCallback.onPanelClosed(108, menuBuilder)
        frozen = false
    }

    fun writeShort(s: Short) {
        (payload as CharArrayJsonWriter).append(
            s.toLong().toString()
        )
    }

    /**
     * Writes the value as a quoted JSON string straight into the writer's array. The fast path
     * copies the whole value after an opening quote and scans it; if nothing needs escaping, it
     * just adds the closing quote. For example, "abc" written at size 0 fills slots 0 to 4 and
     * sets size to 5.
     */
    fun writeString(value: String) {
        val writer = payload as CharArrayJsonWriter
        // The two extra slots hold the quotes.
        writer.ensureCapacity(writer.size, value.length + 2)
        val chars = writer.array as CharArray
        val start = writer.size
        val firstChar = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, firstChar, 0, length)
        val end = length + firstChar
        var position = firstChar
        while (position < end) {
            val ch = chars[position]
            val markers = JsonEscapes.escapeMarkers
            // Characters beyond the escape table, or with a zero marker, are copied unchanged.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                position++
                continue
            }
            // A character needs escaping: rewrite the rest of the value one character at a time.
            for (index in position - firstChar until value.length) {
                // An escape makes the output longer than the copied text, so from the first
                // escaped character onward the copy is overwritten from value itself, reserving at
                // least two slots at each step.
                writer.ensureCapacity(position, 2)
                val charAt = value[index]
                val escapeMarkers = JsonEscapes.escapeMarkers
                if (charAt.code < escapeMarkers.size) {
                    val marker = escapeMarkers[charAt.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 means a full replacement string from escapeStrings; any other
                        // nonzero marker is written as a backslash followed by the marker's
                        // character.
                        if (marker.toInt() == 1) {
                            val escape = JsonEscapes.escapeStrings[charAt.code]!!
                            writer.ensureCapacity(position, escape.length)
                            escape.toCharArray(writer.array as CharArray, position, 0, escape.length)
                            writer.size = escape.length + position
                            position = writer.size
                            continue
                        }
                        val buffer = writer.array as CharArray
                        buffer[position] = '\\'
                        buffer[position + 1] = marker.toInt().toChar()
                        position += 2
                        writer.size = position
                        continue
                    }
                }
                (writer.array as CharArray)[position] = charAt
                position++
            }
            // Reserves one more slot for the closing quote; size then points just past it.
            writer.ensureCapacity(position, 1)
            (writer.array as CharArray)[position] = '"'
            writer.size = position + 1
            return
        }
        // Capacity for this quote was reserved before the copy.
        chars[end] = '"'
        writer.size = end + 1
    }

    /**
     * The writer produces no indentation, so both calls do nothing.
     */
    fun indent() {}
    fun unIndent() {}
    override fun toString(): String {
        return when (type) {
            // The descriptor is valid only when every route is non-null and valid; an empty list
            // counts as valid.
            5 -> {
                val routes = payload as List<RouteDescriptor?>
                val builder = StringBuilder("MediaRouteProviderDescriptor{ ")
                    .append("routes=").append(
                        Arrays.toString(
                            routes.toTypedArray()
                        )
                    ).append(", isValid=")
                var isValid = true
                var index = 0
                val size: Int = routes.size
                while (index < size) {
                    val route = routes[index]
                    if (route == null || !route.isValid()) {
                        isValid = false
                        break
                    }
                    index++
                }
                builder.append(isValid)
                    .append(" }").toString()
            }

            else -> {
                super.toString()
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): TypedWrapper? {
            return if (bundle == null) {
                null
            } else {
                val routes = ArrayList<RouteDescriptor?>()
                val routesBundles = bundle.getParcelableArrayList<Bundle>("routes")
                if (routesBundles != null) {
                    var index = 0
                    val size: Int = routesBundles.size
                    while (index < size) {
                        val routeBundle: Bundle? = routesBundles[index]
                        routes.add(if (routeBundle != null) RouteDescriptor(routeBundle) else null)
                        index++
                    }
                }
                val supportsDynamicGroupRoute: Boolean =
                    bundle.getBoolean("supportsDynamicGroupRoute", false)
                TypedWrapper(routes, supportsDynamicGroupRoute)
            }
        }
    }
}
