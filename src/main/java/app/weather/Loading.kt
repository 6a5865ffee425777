package app.weather

/**
 * Weather state while the menu and the conditions feed are being fetched.
 */
object Loading : WeatherUiState {
    override fun toString(): String = "Loading"
}
