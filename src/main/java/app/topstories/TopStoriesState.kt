package app.topstories

/**
 * The selected category's stories: loading, the stories with their ads (SuccessState) or an error
 * (ErrorState).
 */
sealed interface TopStoriesState
