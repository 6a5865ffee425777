/*
 * A value class holding a tracking URI, a long offset and an opaque raw payload in final fields.
 * Equality and hashing cover all three fields, so events can be compared or kept in hash-based
 * collections.
 */
package ad.tracking;

import java.net.URI;
import java.util.Objects;

public final class TrackingEvent {
    public final Object mRawTracking;
    public final long mOffset;
    public final URI uri;

    public TrackingEvent(final URI uri, final long offset, final Object rawTracking) {
        this.uri = uri;
        mOffset = offset;
        mRawTracking = rawTracking;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackingEvent that = (TrackingEvent) o;

        return mOffset == that.mOffset && Objects.equals(uri, that.uri) && Objects.equals(mRawTracking, that.mRawTracking);
    }

    @Override
    public int hashCode() {
        int result = uri != null ? uri.hashCode() : 0;
        // Folds the 64-bit offset into an int by XORing its high and low halves. For example,
        // offset 1L<<32 contributes 1.
        result = 31 * result + (int) (mOffset ^ (mOffset >>> 32));
        result = 31 * result + (mRawTracking != null ? mRawTracking.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TrackingEvent" + "{" +
                "mUri=" + uri +
                ", mOffset=" + mOffset +
                ", mRawTracking=" + mRawTracking +
                '}';
    }
}
