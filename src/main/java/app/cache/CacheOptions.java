/*
 * Immutable pair of an enabled flag and a count; DEFAULT is disabled with a count of zero.
 */
package app.cache;

public final class CacheOptions {
    public static final CacheOptions DEFAULT = new CacheOptions(false, 0);
    public final boolean enabled;
    public final int count;

    public CacheOptions(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
