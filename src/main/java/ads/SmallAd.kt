/*
 * Wraps an Ad2 as one kind of AdItem, adding no other state.
 */
package ads

import advertising.feed.Ad2

data class SmallAd(override val ad: Ad2) : AdItem()
