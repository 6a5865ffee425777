// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.util;

public final class Convert {
    private Convert() {
    }

    /** A number's long value, a numeric text parsed, or 0 for anything else. */
    public static long toLong(Object value) {
        return toLong(value, 0L);
    }

    /** A number's long value, a numeric text parsed, or the fallback for anything else. */
    public static long toLong(Object value, long fallback) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }
}
