// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.util;

import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;

/** Helpers over a Video's manifest data and sources. */
public final class VideoUtil {
    /** How long a Playback API answer's source URLs stay usable, unless the video says otherwise. */
    public static final long DEFAULT_MANIFEST_TTL_MS = 10 * 60 * 1000L;

    private VideoUtil() {
    }

    /**
     * Whether the video's source URLs may still be played: a video that was not fetched from the
     * Playback API (no manifestTimestamp) always may; a fetched one until its manifestTtl (ms) has
     * passed since it arrived.
     */
    public static boolean isManifestTtlValid(Video video) {
        Object timestamp = video.getProperties().get("manifestTimestamp");
        if (!(timestamp instanceof Number)) {
            return true;
        }
        Object ttl = video.getProperties().get("manifestTtl");
        long ttlMs = ttl instanceof Number ? ((Number) ttl).longValue() : DEFAULT_MANIFEST_TTL_MS;
        return System.currentTimeMillis() - ((Number) timestamp).longValue() < ttlMs;
    }

    /** Keeps only the sources of the delivery type. */
    public static void filterSourcesOnDeliveryType(Video video, DeliveryType deliveryType) {
        video.getSourceCollections().keySet().retainAll(java.util.Collections.singleton(deliveryType));
    }
}
