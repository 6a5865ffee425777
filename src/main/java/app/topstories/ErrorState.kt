/*
 * Failure variant of TopStoriesState, carrying an optional error message.
 */
package app.topstories

data class ErrorState(val message: String?) : TopStoriesState { // Error message
    override fun toString() = "Error(message=$message)"
}
