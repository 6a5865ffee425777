/*
 * Shows an always-expanded article menu with a save entry labelled by saved and a font-size entry;
 * dismissal goes to onDismiss.
 */
package app.fontsize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem

@Composable
fun ArticleDropdownMenu(
    onDismiss: () -> Unit,
    onSaveClick: () -> Unit,
    onFontSizeClick: () -> Unit,
    saved: Boolean
) {
    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismiss
    ) {
        // The wrapper is remembered per onSaveClick, so it keeps its identity across
        // recompositions.
        DropdownSaveItem(saved, remember(onSaveClick) { { onSaveClick() } })
        DropdownMenuItem(onClick = onFontSizeClick, content = FontSizeItemContent)
    }
}
