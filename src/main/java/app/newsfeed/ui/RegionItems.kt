package app.newsfeed.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.clickable
import androidx.glance.layout.padding
import androidx.compose.ui.unit.dp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import kotlinx.coroutines.CoroutineScope

/**
 * A region entry of a widget's list at the large size: its title, centred; a tap selects the
 * entry (selectedState), which RegionListItem shows with the selected background.
 */
@Composable
fun RegionItemLarge(
    regions: List<*>,
    selectedRegion: MutableState<*>,
    scope: CoroutineScope,
    title: String,
    context: Context,
    selectedState: MutableState<Boolean>,
) {
    Text(
        text = title,
        modifier = GlanceModifier.padding(horizontal = 12.dp).clickable { selectedState.value = true },
        style = TextStyle(
            color = GlanceTheme.colors.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    )
}

/** The same entry at the small size: its title at the start of the row. */
@Composable
fun RegionItemSmall(
    regions: List<*>,
    selectedRegion: MutableState<*>,
    scope: CoroutineScope,
    title: String,
    context: Context,
    selectedState: MutableState<Boolean>,
) {
    Text(
        text = title,
        modifier = GlanceModifier.padding(horizontal = 12.dp).clickable { selectedState.value = true },
        style = TextStyle(color = GlanceTheme.colors.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    )
}
