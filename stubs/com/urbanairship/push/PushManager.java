// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): keeps the push opt-in, the channel and its tags in memory.
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationChannelRegistry;
import com.urbanairship.push.notifications.NotificationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.push.ActionsBuilder;
import app.push.NotificationAction;
import app.push.NotificationActionBuilder;

public final class PushManager {
    private volatile boolean userNotificationsEnabled;
    private volatile NotificationProvider notificationProvider;
    private final NotificationChannelRegistry channelRegistry = new NotificationChannelRegistry();
    private final Map<String, ActionsBuilder> actionGroups = new HashMap<>();

    public PushManager() {
        // Airship's own button groups, which a push names by its interactive type
        addNotificationActionButtonGroup("ua_yes_no_foreground", group(button("yes", "Yes", true), button("no", "No", false)));
        addNotificationActionButtonGroup("ua_yes_no_background", group(button("yes", "Yes", false), button("no", "No", false)));
        addNotificationActionButtonGroup("ua_accept_decline_foreground", group(button("accept", "Accept", true), button("decline", "Decline", false)));
        addNotificationActionButtonGroup("ua_accept_decline_background", group(button("accept", "Accept", false), button("decline", "Decline", false)));
        addNotificationActionButtonGroup("ua_share", group(button("share", "Share", true)));
        addNotificationActionButtonGroup("ua_remind_me_later_foreground", group(button("remind", "Remind Me Later", true)));
    }

    /** Keeps the user's opt-in; no permission prompt is shown and nothing is registered with a server. */
    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    /** The builder that turns each push into the notification shown; without one a push shows nothing. */
    public void setNotificationProvider(NotificationProvider provider) {
        notificationProvider = provider;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public NotificationChannelRegistry getNotificationChannelRegistry() {
        return channelRegistry;
    }

    public void addNotificationActionButtonGroup(String id, ActionsBuilder group) {
        synchronized (actionGroups) {
            actionGroups.put(id, group);
        }
    }

    /** The buttons registered under a push's interactive type, or null. */
    public ActionsBuilder getNotificationActionGroup(String id) {
        synchronized (actionGroups) {
            return actionGroups.get(id);
        }
    }

    private static NotificationAction button(String id, String label, boolean foreground) {
        return new NotificationActionBuilder(id).setLabel(label).setPerformsInForeground(foreground).build();
    }

    private static ActionsBuilder group(NotificationAction... buttons) {
        return new ActionsBuilder(new ArrayList<>(Arrays.asList(buttons)));
    }
}
