// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.analytics.insights;

public final class AdInsightsUtil {
    private AdInsightsUtil() {
    }

    /** Milliseconds as seconds, with their fraction. */
    public static Double millisToSeconds(long millis) {
        return millis / 1000d;
    }
}
