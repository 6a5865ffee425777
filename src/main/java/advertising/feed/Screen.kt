/*
 * Serializable ad setup of one screen: its zone, feed flag, properties, badge limits and
 * per-device ad entries.
 */
package advertising.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name, ad_zone, feed and properties have no defaults, so decoding fails if one is absent.
 */
@Serializable
@SerialName("com.prilano.advertising.feed.v1.Screen")
data class Screen(
    val name: String,
    @SerialName("ad_zone") val adZone: String,
    val feed: Boolean,
    val properties: Properties,
    @SerialName("max_sponsored_badges") val maxSponsoredBadges: Int? = null,
    @SerialName("max_sponsored_badges_per_sponsor") val maxSponsoredBadgesPerSponsor: Int? = null,
    val ads: Ad2? = Ad2(),
    val phone: Phone? = Phone(),
    val tablet: Tablet? = Tablet()
)
