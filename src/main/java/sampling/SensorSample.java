package sampling;

/**
 * One sensor sample collected for a remote detector.
 */
public final class SensorSample {
}
