/*
 * Describes one ad size by name and ad type. The four optional flags default to null, which means
 * the feed did not set them.
 */
package advertising.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Size(
        val name: String,
        @SerialName("ad_type") val adType: String,
        @SerialName("auto_refresh") val autoRefresh: Boolean? = null,
        @SerialName("lazy_load_disabled") val lazyLoadDisabled: Boolean? = null,
        @SerialName("lazy_load_1st_slot_disabled") val lazyLoad1stSlotDisabled: Boolean? = null,
        @SerialName("is_fluid") val isFluid: Boolean? = null
)
