package app.fontsize

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The "Resize text" entry of the article's menu, as DropdownMenuItem content.
 */
val FontSizeItemContent: @Composable RowScope.() -> Unit = { ResizeTextMenuItem() }
