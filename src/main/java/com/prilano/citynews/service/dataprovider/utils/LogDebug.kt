package com.prilano.citynews.service.dataprovider.utils

import android.util.Log

/**
 * Logs a repository's failure at debug level; the message is built only when it is logged.
 */
inline fun logDebug(message: () -> String?) {
    if (Log.isLoggable("CityNews", Log.DEBUG)) Log.d("CityNews", message().toString())
}
