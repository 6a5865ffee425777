package ui

import androidx.appcompat.app.AppCompatDelegate

/**
 * The theme the user picked; SYSTEM follows the device. Stored in the data store by name, applied as [nightMode].
 */
enum class ThemeMode(val nightMode: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
}
