/*
 * Identifies a cached bitmap by a key string plus extra string pairs. Two keys are equal only when
 * the key and every extras entry match.
 */
package app.bitmapcache

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedCreator

data class CacheKey(
    val key: String,
    /** Extra values needed to identify the bitmap. */
    val extras: Map<String, String>
) : Parcelable
{

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = IndexedCreator(28)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    // Writes the key, then the entry count, then each name and value in turn, so a reader must
    // consume them in this same order.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(key)
        writeInt(extras.size)
        for ((k, v) in extras) {
            writeString(k)
            writeString(v)
        }
    }
}
