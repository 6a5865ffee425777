// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-api), whose public API
// the registry does not serve (it serves play-services-ads itself, which holds only the SDK internals).
// Called members only; it never contacts an ad server, so no ad is ever served.
package com.google.android.gms.ads;

/** A banner size in density-independent pixels. */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
