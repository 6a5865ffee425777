package advertising.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are optional, so an empty object decodes with null startAt.
 */
@Serializable
@SerialName("com.prilano.advertising.feed.v1.Phone")
data class Phone(
    @SerialName("start_at") val startAt: Int? = null,
    /**
     * List of ads assigned to this placement.
     *
     * Defaults to empty list when missing in input.
     */
    val ads: List<Ad2> = emptyList(),
)
