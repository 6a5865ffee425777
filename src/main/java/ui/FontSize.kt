package ui

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The text size the user picked in the font size setting. Stored in the data store by name.
 * Each size carries the title and body text sizes the screens draw with (through LocalFontSize).
 */
enum class FontSize(val titleSize: TextUnit, val bodySize: TextUnit) {
    EXTRA_SMALL(14.sp, 11.sp),
    SMALL(16.sp, 12.sp),
    DEFAULT(18.sp, 14.sp),
    LARGE(20.sp, 16.sp),
    EXTRA_LARGE(22.sp, 18.sp)
}
