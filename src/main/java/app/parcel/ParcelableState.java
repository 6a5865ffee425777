/*
 * String pair state that can be written to a Parcel and rebuilt from one; both constructors only
 * delegate to the superclass.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import entries.StringPairState;

public final class ParcelableState extends StringPairState {
    /**
     * Shared creator that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(3);

    public ParcelableState(Parcel parcel) {
        super(parcel);
    }

    public ParcelableState(String first, String second) {
        super(first, second);
    }
}
