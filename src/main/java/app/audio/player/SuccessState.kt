/*
 * Success variant of AudioListingState that carries a loaded AudioFeed; two instances are equal
 * exactly when their feeds are equal, and the hash comes from the feed.
 */
package app.audio.player

import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed

class SuccessState(
    val items: AudioFeed
) : AudioListingState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "Success(items=$items)"
}
