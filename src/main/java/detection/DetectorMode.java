package detection;

/**
 * Detectors of a speech interaction: the platform SpeechRecognizer or the remote (Lex) service.
 */
public enum DetectorMode implements DetectionMethod {
    NATIVE("native"),
    REMOTE("remote");

    public final String label;

    DetectorMode(String label) {
        this.label = label;
    }
}
