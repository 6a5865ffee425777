/*
 * Carries the per-notification values chosen before building: the push message, notification ID,
 * channel ID and optional tag.
 */
package app.push;

import com.urbanairship.push.PushMessage;

public final class NotificationArguments {
    public final PushMessage pushMessage;
    public int notificationId;
    public String channelId;
    public String tag;

    /**
     * Copies each field, so the copy shares the same PushMessage.
     */
    public NotificationArguments(NotificationArguments notificationArguments) {
        this.notificationId = notificationArguments.notificationId;
        this.channelId = notificationArguments.channelId;
        this.pushMessage = notificationArguments.pushMessage;
        this.tag = notificationArguments.tag;
    }

    public NotificationArguments(PushMessage pushMessage) {
        // Defaults to ID -1 and the default channel; the tag starts as null.
        this.notificationId = -1;
        this.channelId = "com.urbanairship.default";
        this.pushMessage = pushMessage;
    }
}
