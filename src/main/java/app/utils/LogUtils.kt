package app.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

object LogUtils {
    /**
     * The image at [url] as a bitmap, or null when it can't be loaded. Without [allowHardware] the
     * bitmap is a software one, which a home-screen widget's RemoteViews can carry.
     */
    suspend fun loadBitmap(context: Context, url: String?, allowHardware: Boolean): Bitmap? {
        if (url.isNullOrEmpty()) return null
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(allowHardware)
            .build()
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return null
        return result.drawable.toBitmap()
    }
}
