/*
 * AppUtils subclass, built with 0 like PlaceholderBody, that also stores a count.
 */
package app.cache;

public final class SizedPlaceholder extends app.streams.AppUtils {
    public final int count;

    public SizedPlaceholder(int count) {
        super(0);
        this.count = count;
    }
}
