// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.analytics.insights;

public final class AdInsightsUtil {
    private AdInsightsUtil() {
    }

    /** Milliseconds as seconds, with their fraction. */
    public static double millisToSeconds(long millis) {
        return millis / 1000d;
    }

    /** Whether the ad's view is on screen: attached, shown and at least half of it visible. */
    public static boolean isAdDisplayContainerShown(android.view.View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        android.graphics.Rect visible = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) visible.width() * visible.height() * 2 >= area;
    }
}
