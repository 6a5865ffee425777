package ads;

import com.brightcove.player.ads.AdAsset;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

/**
 * The IMA plugin's ad state: the ad playing now (null between ads), its media, and how many ads
 * have started.
 */
public final class AdManagerState {
    public Ad currentAd;
    public AdMediaInfo mediaInfo;
    public int startedAds;

    /** The pod's place: time offset 0 is a pre-roll, -1 a post-roll, anything else a mid-roll. */
    public static AdAsset.AdType getAdType(AdPodInfo podInfo) {
        if (podInfo == null) {
            return AdAsset.AdType.UNKNOWN;
        }
        double offset = podInfo.getTimeOffset();
        if (offset == 0) {
            return AdAsset.AdType.PREROLL;
        }
        return offset == -1 ? AdAsset.AdType.POSTROLL : AdAsset.AdType.MIDROLL;
    }
}
