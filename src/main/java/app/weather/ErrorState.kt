/*
 * Weather UI state for a failed load, with an optional message.
 */
package app.weather

data class ErrorState(val message: String? = "Something wrong!") : WeatherUiState {
    override fun toString(): String = "Error(message=$message)"
}
