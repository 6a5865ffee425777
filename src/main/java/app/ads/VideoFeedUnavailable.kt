package app.ads

/**
 * The feed request failed or the feed was empty: the list shows the progress indicator.
 */
object VideoFeedUnavailable : VideoUiState
