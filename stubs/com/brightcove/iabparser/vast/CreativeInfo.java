// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

/** The ids and duration of one creative, as an AdBreak tallies them. */
public class CreativeInfo {
    private final String id;
    private final String adId;
    private final long durationUs;

    public CreativeInfo(String id, String adId, long durationUs) {
        this.id = id;
        this.adId = adId;
        this.durationUs = durationUs;
    }

    public String getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    /** In milliseconds. */
    public int getDuration() {
        return (int) (durationUs / 1000);
    }

    public long getDurationUs() {
        return durationUs;
    }
}
