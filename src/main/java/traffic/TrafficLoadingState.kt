package traffic

object TrafficLoadingState : TrafficState {
    override fun toString(): String = "Loading"
}
