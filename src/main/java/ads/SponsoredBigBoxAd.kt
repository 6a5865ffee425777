/*
 * Wraps an Ad2 as an AdItem with a shorter custom toString label.
 */
package ads

import advertising.feed.Ad2

data class SponsoredBigBoxAd(override val ad: Ad2) : AdItem() {
    override fun toString(): String = "SponsoredBigBox(ad=$ad)"
}
