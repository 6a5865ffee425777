package utils

import android.content.Context
import android.content.res.Configuration

/**
 * Large and xlarge screens count as tablets; small, normal and undefined as phones.
 */
fun isTablet(context: Context): Boolean {
    val screenLayout = context.resources.configuration.screenLayout
    return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
