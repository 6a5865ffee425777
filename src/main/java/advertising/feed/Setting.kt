/*
 * Holds one named ad configuration entry from a feed: identifiers, the ad zone, a test-build flag,
 * nested Properties, three vendor switches and a refresh interval. Construction raises
 * refreshInSeconds to minRefreshRateInSeconds whenever it is lower, so a Setting leaves its
 * constructor at or above that floor. For example, refresh_in_seconds 60 with the default floor of
 * 900 seconds becomes 900. Equality, hashing and the string form are written out by hand over the
 * other ten properties.
 */
package advertising.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Setting(
       val name: String,
       @SerialName("bundle_id") val bundleId: String,
       val platform: String,
       @SerialName("ad_zone") val adZone: String,
       @SerialName("test_build") val testBuild: Boolean,
       val properties: Properties,
       @SerialName("ads_wizz_disabled") val oblenoDisabled: Boolean,
       @SerialName("amazon_disabled") val amazonDisabled: Boolean,
       @SerialName("moat_disabled") val moatDisabled: Boolean,
       @SerialName("refresh_in_seconds") var refreshInSeconds: Int,
       @SerialName("minRefreshRateInSeconds") val minRefreshRateInSeconds: Int = 15 * 60
){
    /**
     * Only strictly lower values are replaced, so a refresh equal to the floor is kept as given.
     */
    init {
        if (refreshInSeconds < minRefreshRateInSeconds) {
            refreshInSeconds = minRefreshRateInSeconds
        }
    }

    // minRefreshRateInSeconds takes no part in equality, hashing or the string form.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Setting) {
            return false
        }
        return name == other.name &&
            bundleId == other.bundleId &&
            platform == other.platform &&
            adZone == other.adZone &&
            testBuild == other.testBuild &&
            properties == other.properties &&
            oblenoDisabled == other.oblenoDisabled &&
            amazonDisabled == other.amazonDisabled &&
            moatDisabled == other.moatDisabled &&
            refreshInSeconds == other.refreshInSeconds
    }

    /**
     * Folds each compared property in the same order as equals, multiplying by 31 at each step,
     * with booleans adding 1 or 0. Int overflow wraps silently, which does no harm to a hash
     * value.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + bundleId.hashCode()
        result = result * 31 + platform.hashCode()
        result = result * 31 + adZone.hashCode()
        result = result * 31 + (if (testBuild) 1 else 0)
        result = result * 31 + properties.hashCode()
        result = result * 31 + (if (oblenoDisabled) 1 else 0)
        result = result * 31 + (if (amazonDisabled) 1 else 0)
        result = result * 31 + (if (moatDisabled) 1 else 0)
        result = result * 31 + refreshInSeconds.hashCode()
        return result
    }

    override fun toString(): String =
        "Setting(name=" + name + ", bundleId=" + bundleId + ", platform=" + platform +
            ", adZone=" + adZone + ", testBuild=" + testBuild + ", properties=" + properties +
            ", oblenoDisabled=" + oblenoDisabled + ", amazonDisabled=" + amazonDisabled +
            ", moatDisabled=" + moatDisabled + ", refreshInSeconds=" + refreshInSeconds + ")"
}
