/*
 * Holds a feed's settings, sizes and screens. On construction it indexes screens by name, and size
 * ad types by size name, into transient maps that are never serialized.
 */
package feed

import advertising.feed.Screen
import advertising.feed.Setting
import advertising.feed.Size
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FeedV1(
    @SerialName("settings")
    val setting: Setting,
    val sizes: List<Size> = emptyList(),
    val screens: List<Screen> = emptyList()
) {
    @Transient
    val screensById: MutableMap<String, Screen?> = mutableMapOf()
    @Transient
    val sizesByKey: MutableMap<String, String?> = mutableMapOf()
    @Transient
    val extras: MutableMap<String, List<Any>> = mutableMapOf()

    init {
        // If two entries share a name, the later one in the list overwrites the earlier.
        screens.forEach { screen ->
            screensById[screen.name] = screen
        }
        sizes.forEach { size ->
            sizesByKey[size.name] = size.adType
        }
    }
}
