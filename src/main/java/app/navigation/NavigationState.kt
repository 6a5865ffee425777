package app.navigation

/**
 * State of the main screen's region header; MainData carries the region's menu.
 */
interface NavigationState
