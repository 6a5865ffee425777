package navigation

/**
 * A request to the NavigationManager: NavigateUp, or a NavigateWithArgs destination command.
 */
abstract class NavigationCommand
