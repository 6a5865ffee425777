/*
 * Renders one region entry of the widget list. It uses a vertical column or a horizontal row
 * depending on the size Glance is currently laying the widget out at. Both branches share the same
 * rounded, padded background, which is highlighted while selectedState is true. All inputs are
 * passed unchanged to RegionItemLarge or RegionItemSmall.
 */
package app.newsfeed.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import app.theme.SelectedItemBackground
import kotlinx.coroutines.CoroutineScope

/**
 * Content of a single list entry. The layout depends on whether the widget
 * currently has its small or its large size.
 */
@Composable
fun RegionListItem(
    selectedState: MutableState<Boolean>,
    regions: List<*>,
    selectedRegion: MutableState<*>,
    scope: CoroutineScope,
    title: String,

    context: Context,
) {
    // LocalSize gives the size bucket picked from the responsive set that TopStoriesGlanceWidget
    // declares. Only an exact match with smallSize yields SMALL, so any other size, largeSize
    // included, takes the large layout.
    val layoutSize = if (DpSize(LocalSize.current.width, LocalSize.current.height) == TopStoriesGlanceWidget.smallSize) "SMALL" else "LARGE"

    if(layoutSize=="LARGE")
    {
        // The highlight follows selectedState.value, so changing that state and recomposing
        // redraws the background.
        Column(
            modifier = GlanceModifier.fillMaxWidth().cornerRadius(15.dp)
                .background(if (selectedState.value) SelectedItemBackground else Color.Transparent)
                .padding(vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RegionItemLarge(regions, selectedRegion, scope, title, context, selectedState)
        }
    }
    else
    {
        Row(
            modifier = GlanceModifier.fillMaxWidth().cornerRadius(15.dp)
                .background(if (selectedState.value) SelectedItemBackground else Color.Transparent)
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RegionItemSmall(regions, selectedRegion, scope, title, context, selectedState)
        }
    }


}
