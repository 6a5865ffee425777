package app.contest.ui

/**
 * The contest feed request is pending: the list shows the shimmer.
 */
object Loading : ContestUiState
