package app.bitmapcache

import android.graphics.Bitmap

data class CacheValue(
    val bitmap: Bitmap,
    /** Extra metadata associated with the bitmap. */
    val extras: Map<String, String>
) {
    /**
     * Prints with the label Value; the bitmap appears through its own toString.
     */
    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
