/*
 * Wraps a loaded traffic feed as a traffic state whose equality follows the feed alone.
 */
package traffic

import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed

class TrafficLoaded(val trafficFeed: TrafficFeed) : TrafficState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrafficLoaded) return false

        if (trafficFeed != other.trafficFeed) return false

        return true
    }

    /**
     * Hashes only the feed, so equal states always hash alike, as equals requires.
     */
    override fun hashCode(): Int {
        return trafficFeed.hashCode()
    }

    override fun toString(): String {
        return "Success(trafficFeed=$trafficFeed)"
    }
}
