/*
 * Parcelable that carries a single boolean, written as the int 1 or 0 and read back by the shared
 * ParcelCreator with kind 0, which treats any nonzero int as true.
 */
package model.parcel

import android.os.Parcel
import android.os.Parcelable

open class FullScreenParcelable(val isFullScreen: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isFullScreen) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenParcelable> =
            ParcelCreator(0) as Parcelable.Creator<FullScreenParcelable>
    }
}
