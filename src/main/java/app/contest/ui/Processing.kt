package app.contest.ui

/**
 * Work on the list is under way: the list shows the progress indicator.
 */
object Processing : ContestUiState
