/*
 * AppUtils subclass that only passes 0 to its superclass constructor.
 */
package app.cache;

public final class PlaceholderBody extends app.streams.AppUtils {
    public PlaceholderBody() {
        super(0);
    }
}
