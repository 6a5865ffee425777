/*
 * Carries the message of a failed region load, which may be null, as a RegionUiState.
 */
package app.menu

data class ErrorState(val errorMessage: String?) : RegionUiState {
    override fun toString() = "Error(errorMessage=$errorMessage)"
}
