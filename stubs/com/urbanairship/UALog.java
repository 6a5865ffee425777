// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): its logger, writing to the Android log.
package com.urbanairship;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class UALog {
    private static final String TAG = "UALib";

    private UALog() {}

    public static void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }

    /** The message is a format string for args, as Airship's logger takes it. */
    public static void e(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void v(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.ROOT, message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }
}
