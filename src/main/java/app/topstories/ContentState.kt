package app.topstories

/**
 * The stories before they arrive.
 */
sealed interface ContentState : TopStoriesState {
    /** The category's stories are being fetched. */
    data object Loading : ContentState
}
