package app.region

/**
 * Set while the master feed's minimum version is being checked.
 */
object ErrorNotification : RegionState {
    override fun toString(): String = "ErrorNotification"
}
