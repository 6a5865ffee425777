/*
 * Wraps a single nullable test_ops string read from the feed.
 */
package advertising.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Targeting(
       @SerialName("test_ops") val test_ops: String?
)
