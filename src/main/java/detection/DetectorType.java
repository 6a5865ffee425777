package detection;

/**
 * Detectors of a motion interaction, by their name in the settings XML.
 */
public enum DetectorType implements DetectionMethod {
    JAVASCRIPT("javascript"),
    NATIVE("native"),
    REMOTE("remote"),
    GR_SERVICE("grservice");

    public final String label;

    DetectorType(String label) {
        this.label = label;
    }
}
