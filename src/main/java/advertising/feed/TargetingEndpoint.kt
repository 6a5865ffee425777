package advertising.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a screen's ad targeting call goes: the endpoint's full URL, the page it is made for, the
 * device's external IP when the config names one, and whether the server should skip its
 * promotion check.
 */
@Serializable
@SerialName("com.prilano.advertising.feed.v1.TargetingEndpoint")
data class TargetingEndpoint(
    val fullUrl: String,
    val page: String? = null,
    val externalIP: String? = null,
    val ignorePromotionCheck: Boolean = false,
)
