package detection;

/**
 * How an interaction is detected: a DetectorType for motion interactions, a DetectorMode for
 * speech.
 */
public interface DetectionMethod {
}
