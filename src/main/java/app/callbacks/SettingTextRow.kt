package app.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A tappable settings row: [label], and beside it [value] when given. A [selected] row is drawn in
 * the primary colour and bold (the chosen option of a group).
 */
@Composable
fun SettingTextRow(label: String, selected: Boolean, onClick: () -> Unit, value: String? = null) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground,
            fontWeight = if (selected) FontWeight.Bold else null,
        )
        value?.let { Text(it, color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f)) }
    }
}
