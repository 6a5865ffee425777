package util

import android.view.View

/** Content wider than this is centred, with the rest of the width as side padding. */
private const val MAX_CONTENT_WIDTH_DP = 600

/**
 * Fits a first-run screen's root to the current screen: on screens wider than
 * MAX_CONTENT_WIDTH_DP the content keeps that width, centred. Called again after a configuration
 * change the activity handles itself, since the view is kept then.
 */
fun applyScreenLayout(view: View) {
    val configuration = view.resources.configuration
    val density = view.resources.displayMetrics.density
    val sidePadding = ((configuration.screenWidthDp - MAX_CONTENT_WIDTH_DP).coerceAtLeast(0) / 2 * density).toInt()
    view.setPadding(sidePadding, view.paddingTop, sidePadding, view.paddingBottom)
}
