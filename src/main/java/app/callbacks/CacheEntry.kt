package app.callbacks

/**
 * Represents a cache entry with an expiration timestamp.
 */
data class CacheEntry(
    val value: Any?,
    val expiration: Long
) {
    /**
     * Printed with the label Entry rather than the class name, and value appears as-is, even when
     * null.
     */
    override fun toString(): String = "Entry(value=$value, expiration=$expiration)"
}
