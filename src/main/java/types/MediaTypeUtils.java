package types;

/** Helpers over the SSAI ad model's int type codes (1 linear, 2 companion, 3 unsupported). */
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
}
