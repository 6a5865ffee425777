package app.weather

/**
 * State of the weather screen: Loading, ErrorState or SuccessState.
 */
interface WeatherUiState
