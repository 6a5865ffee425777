// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): what a notification provider built for a push.
package com.urbanairship.push.notifications;

import android.app.Notification;

public final class NotificationResult {
    public static final int OK = 0;
    public static final int RETRY = 1;
    public static final int CANCEL = 2;

    private final Notification notification;
    private final int status;

    /** status: OK with the notification to post, RETRY or CANCEL without one. */
    public NotificationResult(Notification notification, int status) {
        this.notification = notification;
        this.status = notification == null && status == OK ? CANCEL : status;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getStatus() {
        return status;
    }
}
