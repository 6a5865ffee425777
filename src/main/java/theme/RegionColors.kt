package theme

import androidx.compose.ui.graphics.Color

/** A region in the region grid. */
val RegionBackground = Color(0xFFF1F1F1)

/** The selected region in the region grid. */
val SelectedRegionBackground = Color(0xFFFFD6DC)

/** A region's name in the region grid. */
val RegionTextColor = Color(0xFF1F1F1F)
