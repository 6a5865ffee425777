package ads;

import com.google.ads.interactivemedia.v3.api.Ad;

/** The IMA plugin's ad state: the ad playing now (null between ads) and how many ads have started. */
public final class ImaState {
    public Ad currentAd;
    public int startedAds;
}
