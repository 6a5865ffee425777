package app.region

/**
 * First-run setup has not finished, so no region state is known yet.
 */
object RegionEmptyState : RegionState {
    override fun toString(): String = "RegionEmptyState"
}
