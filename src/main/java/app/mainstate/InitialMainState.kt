package app.mainstate

import app.navigation.NavigationState

/**
 * The header's state before a region is chosen and first-run setup is done; the tabs stay as the
 * menu declares them.
 */
object InitialMainState : NavigationState {
    override fun toString(): String = "INITIAL"
}
