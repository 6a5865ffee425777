package app.format;

/**
 * Interaction types as the ad ("method" id) and the settings ("sdk-ad-interaction-" suffix) name
 * them; the SDK codes them 1 to 4, and 0 for an unknown name.
 */
public final class DetectionTypes {
    private static final String[] NAMES = {"shake", "motion", "speech", "inAppNotification"};

    private DetectionTypes() {
    }

    public static int fromId(String id) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(id)) {
                return i + 1;
            }
        }
        return 0;
    }

    public static String name(int type) {
        return type >= 1 && type <= NAMES.length ? NAMES[type - 1] : "null";
    }
}
