package ads

import advertising.feed.Ad2

/**
 * An ad slot placed on a screen: base of the ad kinds that ScreenAdsLoader makes from the feed's ad
 * type (BigBoxAd, MobileLeaderBoardAd, ...). Each wraps one feed ad.
 */
abstract class AdItem {
    abstract val ad: Ad2

    /** The wrapped feed ad, as the banner and native loaders take it. */
    fun toAd(): Ad2 = ad

    /** The wrapped feed ad; the *WithAd list items build their ids from its key(). */
    fun details(): Ad2 = ad
}
