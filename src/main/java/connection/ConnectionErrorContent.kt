package connection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bookmarks2.SettingsViewModel
import app.fontsize.FontSizeHeader
import app.fontsize.FontSizeSelector
import app.ui.LocalFontSize
import com.prilano.citynews.R
import ui.FontSize

/**
 * The font size screen: the header, then one option per size, EXTRA_SMALL to EXTRA_LARGE, the
 * current one (LocalFontSize) checked. Picking one stores it through [viewModel].
 */
@Composable
fun ConnectionErrorContent(viewModel: SettingsViewModel) {
    val labels = listOf(
        R.string.font_size_extra_small,
        R.string.font_size_small,
        R.string.font_size_default,
        R.string.font_size_large,
        R.string.font_size_extra_large,
    )
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        FontSizeHeader()
        FontSize.entries.forEachIndexed { index, size ->
            // Separators sit between neighbours only.
            if (index > 0) Divider()
            FontSizeOption(labels[index], LocalFontSize.current == size, FontSizeSelector(index, viewModel))
        }
    }
}

/** One size: its label and a radio button, the whole row clickable. */
@Composable
fun FontSizeOption(labelRes: Int, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(labelRes), modifier = Modifier.weight(1f), fontSize = LocalFontSize.current.bodySize)
        RadioButton(selected = selected, onClick = onClick)
    }
}
