package ad.vast;

/**
 * Represents the types of tracking events that are supported.
 */
public enum TrackingEventKind {

    /**
     * Unsupported events.
     */
    UNSUPPORTED,

    /**
     * This is the key for impression entries that AdParser builds.
     */
    IMPRESSION,

    /**
     * This is the key for the inline ad's error URI.
     */
    ERROR;
}
