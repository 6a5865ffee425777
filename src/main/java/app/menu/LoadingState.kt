package app.menu

/**
 * A region change is in progress: the selection is saved and the region master is being fetched.
 */
object LoadingState : RegionUiState {
    override fun toString() = "Loading"
}
