package app.util

import android.content.Context
import android.text.format.DateUtils

/**
 * Story times as the lists show them.
 */
object TimeFormatter {
    /**
     * [itemTime] in Unix seconds as a span relative to now, for example "5 minutes ago"; a time
     * that is not a number is shown as it is.
     */
    fun format(context: Context, itemTime: String): String {
        val seconds = itemTime.trim().toLongOrNull() ?: return itemTime
        return DateUtils.getRelativeTimeSpanString(
            seconds * 1000,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
        ).toString()
    }
}
