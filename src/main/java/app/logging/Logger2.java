package app.logging;

import android.util.Log;

import app.monitoring.Monitoring;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The Obleno SDK's log: writes to logcat the messages whose level is in enabledLevels (errors and
 * developer errors unless OblenoSdk.enableLogLevel adds more). logEvent also reports the event to
 * the monitoring trackers while monitoring is on.
 */
public final class Logger2 {
    /** Shared by every caller; updates lock on it. */
    public static final HashSet enabledLevels = new HashSet();

    static {
        enabledLevels.add(LogLevel.ERRORS);
        enabledLevels.add(LogLevel.DEVELOPER_ERRORS);
    }

    private Logger2() {
    }

    public static void log(LogLevel level, String tag, String message) {
        boolean enabled;
        synchronized (enabledLevels) {
            enabled = enabledLevels.contains(level);
        }
        if (enabled) {
            Log.println(level.priority, tag == null ? "OblenoSDK" : tag, String.valueOf(message));
        }
    }

    /**
     * Logs "event: message" and, while monitoring is enabled, sends the event (id, tag, category,
     * message and the given params) to the monitoring trackers.
     */
    public static void logEvent(LogLevel level, String tag, String event, int category, String message, Map params) {
        log(level, tag, message == null ? event : event + ": " + message);
        if (Monitoring.isEnabled()) {
            HashMap attributes = new HashMap();
            if (params != null) {
                attributes.putAll(params);
            }
            attributes.put("id", event);
            attributes.put("tag", tag);
            attributes.put("level", level.name());
            attributes.put("category", category);
            if (message != null) {
                attributes.put("message", message);
            }
            Monitoring.sendEvent(attributes);
        }
    }
}
