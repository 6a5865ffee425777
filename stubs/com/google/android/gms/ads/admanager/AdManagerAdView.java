// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-api), whose public API
// the registry does not serve (it serves play-services-ads itself, which holds only the SDK internals).
// Called members only; it never contacts an ad server, so no ad is ever served.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/** An Ad Manager banner view. */
public final class AdManagerAdView extends ViewGroup {
    private String adUnitId;
    private AdListener adListener;
    private AdSize[] adSizes;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    /** Starts a load; the stand-in serves no ad, so the view stays empty. */
    public void loadAd(AdManagerAdRequest request) {
    }

    /** Empty, as the SDK's banner is until an ad loads: it takes no room from the screen around it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
