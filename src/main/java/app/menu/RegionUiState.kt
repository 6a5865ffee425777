package app.menu

/**
 * State of a region change in the settings screens.
 */
interface RegionUiState
