package ad.vast;

import java.util.List;

/**
 * Class that compiles the ad and related creatives.
 */
public final class AdData {

    /**
     * The ad.
     */
    public final AdItem ad;

    /**
     * The creative.
     */
    public final List creatives;

    /**
     * Instantiates a new ad information holder.
     *
     * @param ad The processed ad item.
     * @param creatives The processed creatives.
     */
    public AdData(AdItem ad, List creatives) {
        // Both references are kept as passed. InlineAd calls isEmpty on creatives, so pass an
        // empty list, not null.
        this.ad = ad;
        this.creatives = creatives;
    }
}
