package dateutils

import java.text.DateFormat
import java.util.Date

/**
 * A bookmark's saved date, kept as epoch seconds ("1715688000"), in this format; other text is
 * returned unchanged.
 */
fun DateFormat.formatDate(date: String): String =
    date.toLongOrNull()?.let { format(Date(it * 1000L)) } ?: date
