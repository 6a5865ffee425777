/*
 * Immutable width and height pair for an ad, serialized through AdSize2Serializer and compared by
 * value.
 */
package ads.size;

import app.format.MessageFormat;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class AdSize2 {
    public final int height;
    public final int width;
    public static final AdSizeCompanion Companion = new AdSizeCompanion();

    /**
     * Bit 0 of seenMask marks width as present and bit 1 marks height, and both are required. For
     * example, mask 1 gives 1 & 3 = 1, which differs from 3, so a missing-field exception is
     * thrown.
     */
    public AdSize2(int seenMask, int width, int height) {
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, AdSize2Serializer.descriptor);
            // Not reached: the call above always throws
            throw null;
        }
        this.width = width;
        this.height = height;
    }

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdSize2)) {
            return false;
        }
        AdSize2 adSize2 = (AdSize2) other;
        if (this.width != adSize2.width) {
            return false;
        }
        return this.height == adSize2.height;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so 320 by 50 hashes to 320 * 31 + 50 = 9970.
        return (Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AdSize(width=");
        sb.append(this.width);
        sb.append(", height=");
        return MessageFormat.appendEnd(sb, this.height, ')');
    }
}
