/*
 * Passes index, enabled flag and callback unchanged to AppCheckbox.
 */
package app.fontsize

import androidx.compose.runtime.Composable
import app.controls.AppCheckbox

@Composable
fun SwitchRowContent(
    index: Int,
    enabled: Boolean,
    content: () -> Unit,
) {
    AppCheckbox(index, enabled, content)
}
