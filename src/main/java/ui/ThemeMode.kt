package ui

/**
 * The theme the user picked; SYSTEM follows the device. Stored in the data store by name.
 */
enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM
}
