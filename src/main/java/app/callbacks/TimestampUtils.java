/*
 * Formats epoch milliseconds as UTC timestamps with no zone or fraction, and parses either the
 * 'T'-separated form or the space-separated form back into milliseconds.
 */
package app.callbacks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class TimestampUtils {
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat spaceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * SimpleDateFormat is not thread-safe, so both shared formatters are used only while holding
     * this lock.
     */
    public static final Object formatLock = new Object();
    static {
        // Both formatters use UTC, so format and parse agree: 0 formats as 1970-01-01T00:00:00 and
        // parses back to 0.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        spaceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String format(long value) {
        synchronized (formatLock) {
            // Milliseconds below a whole second are dropped: 1500 formats as 1970-01-01T00:00:01.
            return isoFormat.format(new Date(value));
        }
    }

    public static long parse(String timestamp) throws ParseException {
        try {
            synchronized (formatLock) {
                try {
                    return isoFormat.parse(timestamp).getTime();
                } catch (ParseException ignored) {
                    // Fall back to the space-separated form
                    return spaceFormat.parse(timestamp).getTime();
                }
            }
        } catch (Exception e) {
            // Every failure, including the fallback's ParseException or a null input, is rethrown
            // as a single ParseException with error offset -1.
            throw new ParseException("Unexpected issue when attempting to parse " + timestamp + " - " + e.getMessage(), -1);
        }
    }
}
