package formatting

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Dates as the analytics events carry them.
 */
object DateFormatter {
    /**
     * An ISO-8601 date-time with offset ("2024-05-13T14:00:00+00:00") becomes its date
     * ("2024-05-13"); null stays null and text of another form is passed on unchanged.
     */
    fun formatDate(dateTime: String?): String? {
        if (dateTime == null) return null
        return try {
            OffsetDateTime.parse(dateTime).format(DateTimeFormatter.ISO_LOCAL_DATE)
        } catch (e: DateTimeParseException) {
            dateTime
        }
    }
}
