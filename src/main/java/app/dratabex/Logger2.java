package app.dratabex;

import android.util.Log;

import app.dispatch.ColumnNameMapper;

import com.adobe.marketing.mobile.LoggingMode;

/**
 * Logging helpers that write to the Android log under the "AdobeExperienceSDK" tag.
 *
 * <p>A message is written only when a logging service is set in {@link DefaultServices} and
 * {@link #logLevel} allows its level. If formatting fails, the unformatted message is logged.
 */
public abstract class Logger2 {
    /**
     * Shared threshold for every call below; a message is written only when this setting reaches
     * its level.
     */
    public static LoggingMode logLevel = LoggingMode.ERROR;

    /**
     * Logs "tag/method - text" at debug level. The message is a String.format pattern, so a
     * literal percent sign must be written as %%, or formatting fails and the fallback runs.
     */
    public static void debug(
        String tag,
        String method,
        String message,
        Object... args
    ) {
        // Only the null check uses this value; the cast throws ClassCastException if f holds
        // another type.
        ColumnNameMapper servicesProvider = (ColumnNameMapper) DefaultServices.sharedInstance.f;
    
        // Do nothing without a logging service or below this level
        if (servicesProvider == null || logLevel.c < LoggingMode.DEBUG.c) return;
    
        try {
            final String formattedTag = tag + '/' + method;
            // Throws on a bad pattern or mismatched args, for example "%d" with a String argument,
            // which is caught below.
            String log = String.format(message, args);
            Log.d("AdobeExperienceSDK", formattedTag + " - " + log);
        } catch (Exception e) {
            // The fallback drops the tag and the args and logs only the method and the raw
            // message.
            Log.d("AdobeExperienceSDK", method + " - " + message);
        }
    }

    /**
     * Logs a {@code String} message at the error level. If {@code message} is a format string, it
     * will be formatted with {@code args}. If formatting exceptions occur, this will call the Android
     * Log method with the value of {@code message}, unformatted.
     *
     * @param tag     {@code String} containing the tag to be prepended to {@code message}.
     * @param method  {@code String} containing the method name to be prepended to {@code message}.
     * @param message {@code String} message to log.
     * @param args    {@code Object...} list of parameters to replace in message placeholders.
     */
    public static void error(
        String tag,
        String method,
        String message,
        Object... args
    ) {
        ColumnNameMapper servicesProvider = (ColumnNameMapper) DefaultServices.sharedInstance.f;
        // Do nothing without a logging service or below this level
        if (servicesProvider == null || logLevel.ordinal() < LoggingMode.ERROR.c) return;

        try {
            final String formattedTag = tag + '/' + method;
            String log = String.format(message, args);
            Log.e("AdobeExperienceSDK", formattedTag + " - " + log);
        } catch (Exception e) {
            Log.e("AdobeExperienceSDK", method + " - " + message);
        }
    }

    /**
     * Same format and fallback as debug, written at verbose level.
     */
    public static void verbose(
        String tag,
        String method,
        String message,
        Object... args
    ) {
        ColumnNameMapper servicesProvider =
        (ColumnNameMapper) DefaultServices.sharedInstance.f;

        // Do nothing without a logging service or below this level
        if (servicesProvider == null || logLevel.c < LoggingMode.VERBOSE.c) {
            return;
        }

        // With no args, a message containing a stray % still throws here and falls back.
        try {
            final String formattedTag = tag + '/' + method;
            String log = String.format(message, args);
            Log.v("AdobeExperienceSDK", formattedTag + " - " + log);
        } catch (Exception e) {
            Log.v("AdobeExperienceSDK", method + " - " + message);
        }
    }

    /**
     * Same format and fallback as debug, written at warning level.
     */
    public static void warning(
        String tag,
        String method,
        String message,
        Object... args
    ) {
        ColumnNameMapper servicesProvider = (ColumnNameMapper) DefaultServices.sharedInstance.f;
        // Do nothing without a logging service or below this level
        if (servicesProvider == null || logLevel.ordinal() < LoggingMode.WARNING.c) {
            return;
        }

        try {
            final String formattedTag = tag + '/' + method;
            String log = String.format(message, args);
            Log.w("AdobeExperienceSDK", formattedTag + " - " + log);
        } catch (Exception e) {
            // Args are not applied here, so placeholders are logged as written.
            Log.w("AdobeExperienceSDK", method + " - " + message);
        }
    }
}
