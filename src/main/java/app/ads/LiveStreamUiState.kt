package app.ads

/**
 * State of the live-stream banners above the video list.
 */
sealed interface LiveStreamUiState
