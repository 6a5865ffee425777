package traffic

/**
 * State of the traffic screen: TrafficLoadingState, TrafficErrorState or TrafficLoaded.
 */
interface TrafficState
