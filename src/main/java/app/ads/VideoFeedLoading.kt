package app.ads

/**
 * The feed request is pending: the list shows the shimmer and asks to scroll back to the top.
 */
object VideoFeedLoading : VideoUiState
