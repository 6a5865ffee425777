package app.menu

/**
 * The region change finished: the region master was fetched and navigation switched region.
 */
object ContentState : RegionUiState {
    override fun toString() = "Content"
}
