// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.model;

import java.util.Locale;

public enum DeliveryType {
    UNKNOWN, MP4, HLS, DASH;

    /** The delivery type of a Playback API source, from its type and URL. */
    public static DeliveryType of(String mimeType, String url) {
        String type = mimeType == null ? "" : mimeType.toLowerCase(Locale.US);
        String path = url == null ? "" : url.split("[?]")[0].toLowerCase(Locale.US);
        if (type.contains("mpegurl") || path.endsWith(".m3u8")) {
            return HLS;
        }
        if (type.contains("dash") || path.endsWith(".mpd")) {
            return DASH;
        }
        if (type.contains("mp4") || path.endsWith(".mp4")) {
            return MP4;
        }
        return UNKNOWN;
    }
}
