/*
 * Holds an optional start position and a list of Ad2 entries that is empty by default.
 */
package advertising.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Tablet(
        @SerialName("start_at") val startAt: Int? = null,
        val ads: List<Ad2> = listOf()
)
