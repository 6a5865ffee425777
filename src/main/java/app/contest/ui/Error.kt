package app.contest.ui

/**
 * The contest feed failed or had no items: the list area stays blank.
 */
object Error : ContestUiState
