package results;

/** A live stream's tracking setting: whether the SSAI beacons are sent. */
public final class TrackingConfig {
    public final boolean enabled;

    public TrackingConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
