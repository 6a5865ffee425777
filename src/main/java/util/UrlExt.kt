package util

import android.webkit.URLUtil

/**
 * True for a non-blank http or https URL; null, blank and other schemes are not valid.
 */
fun String?.isValidUrl(): Boolean = !isNullOrBlank() && URLUtil.isNetworkUrl(this)
