package obleno.sdk;

/**
 * An SDK event told to the SDK's listeners: its code (12 ad break started, 13 ad break ended, 17 ad
 * skipped, 18 interaction ad extended, 19 extended ad finished ...) and kind.
 */
public final class ThemeDefaults {
    public final int code;
    public final int kind;

    public ThemeDefaults(int code, int kind) {
        this.code = code;
        this.kind = kind;
    }
}
