/*
 * Shared image-loading helpers: quiet closing, MIME lookup from URLs, a per-view request manager
 * kept in a view tag, cache directory setup, API-dependent bitmap configs, asset URI detection and
 * mapping size specs to pixel bounds.
 */
package app.image3

import app.regionstate.RegionStateHolder
import app.errors.WhenBranchException
import app.sizing.Fixed
import app.sizing.LiveStreamContent
import app.sizing.LiveStreamUiState
import app.display.ViewRequestManager

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap

import java.io.Closeable
import java.io.File
import java.util.ArrayList

object ImageUtils {

    /**
     * Built from an empty list, so it holds no entries; 20 is only the list's initial capacity.
     */
    val emptyHeaders: RegionStateHolder = RegionStateHolder(ArrayList<String>(20).toTypedArray())

    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            // Runtime exceptions propagate; only checked exceptions from close are swallowed.
            throw e
        } catch (unused: Exception) {
        }
    }

    fun getMimeType(mimeTypeMap: MimeTypeMap, str: String?): String? {
        if (str.isNullOrBlank()) return null
        // Cuts off the fragment, the query and the directory, then takes the extension:
        // 'a/b/img.png?x=1#t' yields 'png', and a name without a dot looks up an empty extension.
        return mimeTypeMap.getMimeTypeFromExtension(
            str.substringBeforeLast('#').substringBeforeLast('?')
                .substringAfterLast('/')
                .substringAfterLast('.', ""),
        )
    }

    fun getRequestManager(view: View): ViewRequestManager {
        // Reads the tag without locking first, then checks again under the view's lock so that
        // concurrent callers end up sharing one manager.
        return (view.getTag(2131362148) as? ViewRequestManager) ?: synchronized(view) {
            view.getTag(2131362148) as? ViewRequestManager
                ?: ViewRequestManager(view).apply {
                    view.addOnAttachStateChangeListener(this)
                    view.setTag(2131362148, this)
                }
        }
    }

    fun getCacheDirectory(context: Context): File {
        val cacheDir: File? = context.getCacheDir()
        // Throws IllegalStateException when the context returns no cache directory.
        checkNotNull(cacheDir) { "cacheDir == null".toString() }
        cacheDir.mkdirs()
        return cacheDir
    }

    val safeConfigs: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }

    val defaultConfig: Bitmap.Config = if (Build.VERSION.SDK_INT >= 26) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }

    fun isAndroidAsset(uri: Uri): Boolean {
        return uri.getScheme() == "file" && uri.getPathSegments().firstOrNull() == "android_asset"
    }

    fun resolveDimension(size: LiveStreamContent, state: LiveStreamUiState): Int {
        if (size is Fixed) return size.size

        return when (state.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw WhenBranchException(3, false)
        }
    }
}
