package sampling;

/**
 * A buffer of samples for a remote detector.
 */
public final class SampleBuffer {
}
