package app.ads

/**
 * The schedule has not been loaded yet: no banner is shown.
 */
object LiveStreamNotLoaded : LiveStreamUiState
