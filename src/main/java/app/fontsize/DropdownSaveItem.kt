/*
 * Renders a menu item whose label and bookmark icon follow saved: filled "Saved" when true,
 * outlined "Save article" otherwise.
 */
package app.fontsize

import androidx.compose.runtime.Composable
import androidx.compose.material.DropdownMenuItem
import app.compose.ActionLabel
import com.prilano.citynews.R

@Composable
fun DropdownSaveItem(
    saved: Boolean,
    onClick: () -> Unit
) {
    DropdownMenuItem(onClick = onClick) {
        ActionLabel(
            if (saved) "Saved" else "Save article",
            if (saved) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_outline
        )
    }
}
