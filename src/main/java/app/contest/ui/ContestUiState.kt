package app.contest.ui

/**
 * State of the contest list on the More screen.
 */
sealed interface ContestUiState
