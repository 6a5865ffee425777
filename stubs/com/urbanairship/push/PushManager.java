// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): keeps the push opt-in, the channel and its tags in memory.
package com.urbanairship.push;

public final class PushManager {
    private volatile boolean userNotificationsEnabled;

    /** Keeps the user's opt-in; no permission prompt is shown and nothing is registered with a server. */
    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }
}
