package app.region

/**
 * A master feed could not be fetched; the app has to be started again.
 */
object RestartApp : RegionState {
    override fun toString(): String = "RestartApp"
}
