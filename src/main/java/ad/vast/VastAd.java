package ad.vast;

import java.util.List;

/**
 * The parsed VAST ad
 */
public interface VastAd {
    /**
     * Returns the ad id.
     */
    String getId();

    /**
     * Returns the title.
     */
    String getTitle();

    /**
     * Returns the adSystem.
     */
    String getAdSystem();

    /**
     * the raw ad.
     */
    Object getRawAd();

    /**
     * Returns the duration, in milliseconds, of this ad.
     */
    long getDuration();

    /**
     * Returns start time, in milliseconds. The time in the media timeline that this ad starts.
     */
    long getStartTime();

    /**
     * Returns end time, in milliseconds. The time in the media timeline that this ad ends.
     */
    long getEndTime();

    /**
     * Returns skip offset, in milliseconds.
     */
    long getSkipOffset();

    /**
     * Returns the companion information of this ad, or null.
     */
    CompanionAd getCompanion();

    /**
     * Returns the tracking entries registered for the given event.
     *
     * @param eventType The tracking event you want the URLs.
     * @param eventSubtype The creative kind: 1 for the main creative, 2 for the first of the
     *                     other creatives.
     */
    List getTrackingUrls(TrackingEvent eventType, int eventSubtype);

    /**
     * impressions
     */
    List getImpressions();

    /**
     * Returns `true` if this is a linear ad.
     */
    boolean isLinear();

    /**
     * Returns whether `this` VastAd contains creatives
     */
    boolean hasCreatives();

    /**
     * Returns the raw data of the main creative.
     */
    Object getAdExtension();

    /**
     * Returns the raw data of the first creative, or null.
     */
    Object getFirstCreativeData();

    /**
     * Returns the creative ad id of the wrapped ad.
     */
    String getCreativeAdId();

    /**
     * Returns the creative id of the wrapped ad.
     */
    String getCreativeId();

    /**
     * Returns the ad type code.
     */
    int getAdType();
}
