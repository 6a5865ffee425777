package app.tasks;

/**
 * A sensor's sampling rate as the settings give it: frequency in Hz and the maximum report latency
 * in microseconds.
 */
public final class Angle {
    public int frequency;
    public int latency;

    public Angle() {
    }

    public Angle(int frequency) {
        this.frequency = frequency;
    }
}
