/*
 * Serializable holder for a screen's optional targeting data and TEST string; both default to
 * null.
 */
package advertising.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prilano.advertising.feed.v1.Properties")
data class Properties(
    val targeting: Targeting? = null,
    val TEST: String? = null
)
