package ad.vast;

import android.text.TextUtils;

import java.net.URI;

/**
 * A URI with an optional label.
 */
public final class TrackingEntry {
    /**
     * The label, or an empty string.
     */
    public final String label;

    /**
     * The URI.
     */
    public final URI uri;

    /**
     * Instantiates a new entry.
     *
     * @param uri The URI.
     * @param label A label to be associated with this entry; empty when not given.
     */
    public TrackingEntry(URI uri, String label) {
        // A null or empty label becomes an empty string, so label is never null.
        this.label = TextUtils.isEmpty(label) ? "" : label;
        this.uri = uri;
    }
}
