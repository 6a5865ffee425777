package actions

/**
 * A screen action handed to the story rows as a function reference (for example the bookmark
 * toggle of the view model), called with the story.
 */
typealias ActionReference = (Any?) -> Unit
