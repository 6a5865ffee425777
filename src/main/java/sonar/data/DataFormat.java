package sonar.data;

/**
 * Sonar's upload data formats as the settings name them; the SDK codes them 1 and 2, and 0 for none.
 */
public final class DataFormat {
    private static final String[] NAMES = {"protobuf", "json"};

    private DataFormat() {
    }

    public static int fromName(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name)) {
                return i + 1;
            }
        }
        return 0;
    }

    public static String name(int format) {
        return format >= 1 && format <= NAMES.length ? NAMES[format - 1] : "null";
    }
}
