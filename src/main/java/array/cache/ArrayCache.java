package array.cache;

import config.ConfigCallback;

import java.util.ArrayList;

/**
 * Holds a default instance and a volatile array snapshot.
 */
public abstract class ArrayCache {
    public static final ConfigCallback defaultPool = new ConfigCallback(27);
    /**
     * Starts as an empty array rather than null. Readers see either the old array or its whole
     * replacement.
     */
    public static volatile ConfigCallback[] pool = new ConfigCallback[0];

    static {
        new ArrayList<>();
    }
}
