package app.controls

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The settings checkbox of row [index]: checked when [enabled]; a tap runs [onToggle], which
 * stores the opposite value.
 */
@Composable
fun AppCheckbox(index: Int, enabled: Boolean, onToggle: () -> Unit) {
    Checkbox(
        checked = enabled,
        onCheckedChange = { onToggle() },
        modifier = Modifier.testTag("checkbox_$index"),
    )
}
