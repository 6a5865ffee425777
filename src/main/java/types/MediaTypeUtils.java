package types;

/**
 * Helpers over the int type codes that R8 made of small enums: the SSAI ad model's (1 linear, 2
 * companion, 3 unsupported) and the Obleno SDK's (interaction types, media kinds, URL schemes),
 * which count from 1 with 0 standing for none.
 */
public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    public static boolean matches(int type, int expected) {
        return type == expected;
    }

    /** The creative index a tracking subtype reads: 1 the main creative (0), 2 the first other one (1); -1 otherwise. */
    public static int indexOf(int subtype) {
        switch (subtype) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return -1;
        }
    }

    /** The position from 0 of a code; 0 throws, as a missing enum value would. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("no value");
        }
        return value - 1;
    }
}
