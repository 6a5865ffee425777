package topstories

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.menu.LocalRegionViewModel
import app.menu.TopStoriesRegion
import app.ui.SettingDivider
import com.prilano.citynews.service.dataprovider.domain.datastore.topStoriesRegionsKey

/**
 * Which region's stories the top-stories tab shows: every region as a chip, the stored one
 * selected and the user's own region marked as the default. A tap stores that region
 * (LocalRegionViewModel.updateTopStoriesRegions). With no [viewModel] given, the screen's own (the
 * fragment's) is used.
 */
@Composable
fun TopStoriesSelectionScreen(
    modifier: Modifier = Modifier,
    viewModel: LocalRegionViewModel? = null,
) {
    val regionViewModel = viewModel ?: viewModel<LocalRegionViewModel>()
    val regions by regionViewModel.regionRepository.getAllLocalRegions().collectAsState(emptyList())
    val storedKey by regionViewModel.appDataStore.getData(topStoriesRegionsKey, "").collectAsState("")
    val chips = regions.map {
        val url = it.regionUrl.orEmpty()
        TopStoriesRegion(
            name = it.regionName,
            isDefault = it.isRegionSelected,
            isSelected = storedKey == LocalRegionViewModel.normalizeRegionKey(url),
            url = url,
        )
    }
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState()).then(modifier),
    ) {
        chips.forEachIndexed { index, region ->
            ContainerChip(region) { regionViewModel.updateTopStoriesRegions(region) }
            // n regions give n - 1 dividers.
            if (index < chips.size - 1) SettingDivider()
        }
    }
}

/**
 * One region as a chip: outlined in the primary colour when selected, its name in bold when it is
 * the user's own region.
 */
@Composable
private fun ContainerChip(region: TopStoriesRegion, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(
            if (region.isSelected) 2.dp else 1.dp,
            if (region.isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
        ),
    ) {
        Text(
            region.name,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = if (region.isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
            fontWeight = if (region.isDefault) FontWeight.Bold else null,
        )
    }
}
