package traffic

object TrafficErrorState : TrafficState {
    override fun toString(): String = "Error"
}
