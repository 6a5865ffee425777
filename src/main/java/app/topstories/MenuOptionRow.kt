package app.topstories

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.category.CategoryItem
import app.ui.LocalFontSize

/**
 * A category of the drop-down category menu; every entry but the one marked [isLast] gets a
 * separator below it.
 */
@Composable
fun MenuOptionRow(option: CategoryItem, isLast: Boolean) {
    Column {
        Text(
            text = option.categoryName,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            fontSize = LocalFontSize.current.bodySize,
            fontWeight = if (option.isSelected) FontWeight.Bold else FontWeight.Normal,
            color = if (option.isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
        )
        if (!isLast) Divider()
    }
}
