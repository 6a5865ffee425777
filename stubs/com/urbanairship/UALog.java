// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): its logger, writing to the Android log.
package com.urbanairship;

import android.util.Log;

public final class UALog {
    private static final String TAG = "UALib";

    private UALog() {}

    public static void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
