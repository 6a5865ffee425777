package ui

/**
 * The text size the user picked in the font size setting. Stored in the data store by name.
 */
enum class ThemeColors {
    EXTRA_SMALL,
    SMALL,
    DEFAULT,
    LARGE,
    EXTRA_LARGE
}
