package app.topstories

/**
 * The category bar: no menu for the region (EmptyMenu) or its entries (LoadedItems).
 */
sealed interface MenuState

/** The region has no top stories menu (also the state before the menu is read). */
data object EmptyMenu : MenuState
