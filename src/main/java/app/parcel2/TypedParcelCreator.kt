/*
 * A single Parcelable creator class covers five types, picked by the constructor's type code.
 * Codes 0 to 3 select ParcelState, ParcelRecord, SavedState and IntParcelable, and any other code
 * selects WrappedParcelable. createFromParcel and newArray switch on the same code, so each
 * creator builds objects and arrays of one type.
 */
package app.parcel2

import app.json.JsonUtils
import app.savedstate.SavedState
import app.values.IntParcelable
import app.wrappers.WrappedParcelable
import android.os.Parcel
import android.os.Parcelable

class TypedParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        0 -> ParcelState(parcel)
        1 -> ParcelRecord(parcel)
        // The extra int is read after SavedState's constructor has consumed its own fields.
        2 -> SavedState(parcel).apply { value = parcel.readInt() }
        3 -> IntParcelable(parcel.readInt())
        else -> WrappedParcelable(parcel.readParcelable<JsonUtils?>(JsonUtils::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<out Any?> = when (type) {
        0 -> arrayOfNulls<ParcelState>(size)
        1 -> arrayOfNulls<ParcelRecord>(size)
        2 -> arrayOfNulls<SavedState>(size)
        3 -> arrayOfNulls<IntParcelable>(size)
        else -> arrayOfNulls<WrappedParcelable>(size)
    }
}
