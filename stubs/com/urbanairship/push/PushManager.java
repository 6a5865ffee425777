// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): keeps the push opt-in, the channel and its tags in memory.
package com.urbanairship.push;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.urbanairship.UAirship;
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

    /**
     * Keeps the user's opt-in (nothing is registered with a server). Opting in asks for the notification
     * permission, where the system has one and it is not granted yet, in the first activity that resumes.
     */
    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
        Application application = (Application) UAirship.getApplicationContext();
        if (!enabled || Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(application,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                application.unregisterActivityLifecycleCallbacks(this);
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
                }
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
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
