package app.utils

import android.content.Context
import android.text.format.DateUtils
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Times as the feeds carry them: ISO-8601 date-times with an offset, or epoch seconds.
 */
object TimeUtils {
    /**
     * "2024-05-14T17:00:00+00:00" becomes that instant; text of another form gives null.
     */
    fun parseDate(date: String): Date? =
        try {
            Date.from(OffsetDateTime.parse(date).toInstant())
        } catch (e: DateTimeParseException) {
            null
        }

    /**
     * How long ago the item was published, in the device's language ("5 minutes ago",
     * "2 hours ago", a date for older items); empty when the time cannot be read.
     */
    fun timeAgo(context: Context, time: String): String {
        val millis = time.toLongOrNull()?.let { it * 1000L } ?: parseDate(time)?.time ?: return ""
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
            .toString()
    }
}
