// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.ads;

/** An ad's data; AdType is where its pod plays. */
public final class AdAsset {
    private AdAsset() {
    }

    public enum AdType { PREROLL, MIDROLL, POSTROLL, UNKNOWN }
}
