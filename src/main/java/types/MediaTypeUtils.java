package types;

/**
 * The SDK's int-coded enums (interaction types, media kinds, URL schemes) count from 1, with 0
 * standing for none: ordinal gives the position from 0, and throws for 0 as a missing value would.
 */
public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("no value");
        }
        return value - 1;
    }
}
