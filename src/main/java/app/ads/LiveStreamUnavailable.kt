package app.ads

/**
 * The schedule request failed: no banner is shown.
 */
object LiveStreamUnavailable : LiveStreamUiState
