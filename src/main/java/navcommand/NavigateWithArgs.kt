package navcommand

import androidx.navigation.NavOptions
import model.parcel.FullScreenParcelable
import navigation.NavigationCommand

/**
 * A command that opens a destination; navArgs go to it under "rdm_nav_arguments".
 */
abstract class NavigateWithArgs : NavigationCommand() {
    abstract val navArgs: FullScreenParcelable?
    abstract val navOptions: NavOptions?
}
