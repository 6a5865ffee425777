// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-api), whose public API
// the registry does not serve (it serves play-services-ads itself, which holds only the SDK internals).
// Called members only; it never contacts an ad server, so no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads for one ad unit. */
public final class AdLoader {
    private AdLoader() {
    }

    /** Starts a load; the stand-in serves no ad, so no listener is called. */
    public void loadAd(AdRequest request) {
    }

    public static final class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
