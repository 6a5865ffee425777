package preferences

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.RegionViewModel
import app.region.regionOptions
import model.RegionOption

/**
 * The first-run region list: the regions of the global master feed, the tapped one marked. A tap
 * makes the region the view model's chosen option.
 */
@Composable
fun RegionList(viewModel: RegionViewModel) {
    val optionsFlow = remember(viewModel) { viewModel.regionOptions() }
    val options by optionsFlow.collectAsState(emptyList())
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
        items(options, key = { it.region.regionName }) { option ->
            RegionOptionItem(option, viewModel::updateSelectedRegion)
            // Each region option is followed by a 10 dp gap.
            Spacer(Modifier.height(10.dp))
        }
    }
}

/**
 * One region of the list: its name and a radio mark; the whole row is the click target.
 */
@Composable
fun RegionOptionItem(option: RegionOption, onSelect: (RegionOption) -> Unit) {
    val colors = MaterialTheme.colors
    Surface(
        modifier = Modifier.fillMaxWidth().clickable { onSelect(option) },
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, if (option.isSelected) colors.primary else colors.onSurface.copy(alpha = 0.2f)),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = option.isSelected, onClick = { onSelect(option) })
            Text(text = option.region.regionName, fontSize = 18.sp, modifier = Modifier.padding(start = 8.dp))
        }
    }
}
