/*
 * Wraps an Ad2 as an AdItem; the private sponsorCriteria also counts in equality.
 */
package ads

import advertising.feed.Ad2

data class SponsoredBadgeAd(override val ad: Ad2, private val sponsorCriteria: String = "") : AdItem()
