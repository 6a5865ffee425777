package navcommand

import navigation.NavigationCommand

/**
 * Up from the current destination; on top stories it finishes the activity.
 */
object NavigateUp : NavigationCommand()
