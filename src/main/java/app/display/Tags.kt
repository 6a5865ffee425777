/*
 * Wraps an untyped map so that Tags compare, hash and print by the map's contents.
 */
package app.display

internal class Tags(val tags: Map<*, *>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && tags == other.tags
    }

    override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        /**
         * The shared empty instance, exposed to Java as a static field.
         */
        @JvmField
        val EMPTY = Tags(emptyMap<Any, Any>())
    }
}
