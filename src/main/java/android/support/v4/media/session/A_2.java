/*
 * One Parcelable.Creator serves five parcelable types, and the int a picks which one. Both
 * createFromParcel and newArray switch on the same value: 0 gives a ResultReceiverWrapper, 1 a
 * QueueItem, 2 a Token, 3 a ParcelableVolumeInfo, and any other value a PlaybackStateCompat. Each
 * instance therefore creates and sizes arrays of one type only.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public final class A_2 implements Parcelable.Creator {
    /**
     * Type selector fixed at construction; read by both switch statements.
     */
    public final int a;

    public A_2(int i) {
        a = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.a) {
            case 0:
                MediaSessionCompat$ResultReceiverWrapper resultReceiverWrapper = new MediaSessionCompat$ResultReceiverWrapper();
                resultReceiverWrapper.c = ResultReceiver.CREATOR.createFromParcel(parcel);
                return resultReceiverWrapper;
            case 1:
                return new MediaSessionCompat$QueueItem(parcel);
            case 2:
                return new MediaSessionCompat$Token(parcel.readParcelable(null), null);
            case 3:
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                // The five ints are assigned in the order they sit in the parcel, so reordering
                // these reads would put values in the wrong fields.
                parcelableVolumeInfo.c = parcel.readInt();
                parcelableVolumeInfo.f = parcel.readInt();
                parcelableVolumeInfo.g = parcel.readInt();
                parcelableVolumeInfo.i = parcel.readInt();
                parcelableVolumeInfo.d = parcel.readInt();
                return parcelableVolumeInfo;
            default:
                return new PlaybackStateCompat(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.a) {
            case 0:
                return new MediaSessionCompat$ResultReceiverWrapper[i];
            case 1:
                return new MediaSessionCompat$QueueItem[i];
            case 2:
                return new MediaSessionCompat$Token[i];
            case 3:
                return new ParcelableVolumeInfo[i];
            default:
                return new PlaybackStateCompat[i];
        }
    }
}
