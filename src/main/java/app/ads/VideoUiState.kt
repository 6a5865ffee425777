package app.ads

/**
 * State of the video feed.
 */
interface VideoUiState
