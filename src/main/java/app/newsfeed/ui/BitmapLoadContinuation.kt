package app.newsfeed.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.utils.LogUtils

/**
 * Loads the bitmap for the given [imagePath] and writes it to [target].
 * [target] is cleared when either the path or the context is missing.
 */
suspend fun loadBitmapInto(
    imagePath: String?,
    context: Context?,
    target: MutableState<Bitmap?>
) {
    // The target is always overwritten, so an earlier bitmap never survives when a path or context
    // is missing.
    target.value = if (imagePath != null && context != null) {
        LogUtils.loadBitmap(context, imagePath, true)
    } else {
        null
    }
}
