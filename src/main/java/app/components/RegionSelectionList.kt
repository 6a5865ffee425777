package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prilano.citynews.service.dataprovider.domain.model.Region

/**
 * A widget configuration's region picker: a heading over one row per region; a tap hands the
 * region's key (its name in lower case, as the feed hosts spell it) to [onRegionSelected]. With
 * [forAudio] the heading asks for the region's live radio. A null or empty list shows the heading
 * alone.
 */
@Composable
fun RegionSelectionList(regions: List<Region>?, forAudio: Boolean, onRegionSelected: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        Text(
            text = if (forAudio) "Choose a region's live radio" else "Choose a region",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onBackground
        )
        LazyColumn {
            items(regions.orEmpty()) { region ->
                Text(
                    text = region.regionName,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { onRegionSelected(region.regionName.lowercase()) }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colors.onBackground
                )
                Divider()
            }
        }
    }
}
