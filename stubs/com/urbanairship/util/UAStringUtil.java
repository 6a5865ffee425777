// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): its string helper.
package com.urbanairship.util;

public final class UAStringUtil {
    private UAStringUtil() {}

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
