// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): the lock-screen version of a push notification.
package com.urbanairship.push.notifications;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

import app.push.NotificationArguments;

/** Reads the push's "com.urbanairship.public_notification" payload (title, alert, summary) into the public version. */
public class PublicNotificationExtender implements NotificationCompat.Extender {
    private final Context context;
    private final NotificationArguments arguments;
    private int accentColor;
    private int largeIcon;
    private int smallIcon;

    public PublicNotificationExtender(Context context, NotificationArguments arguments) {
        this.context = context;
        this.arguments = arguments;
    }

    public PublicNotificationExtender setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public PublicNotificationExtender setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public PublicNotificationExtender setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        String payload = arguments.pushMessage.getExtra("com.urbanairship.public_notification");
        if (payload == null || payload.isEmpty()) {
            return builder;
        }
        JSONObject json;
        try {
            json = new JSONObject(payload);
        } catch (Exception e) {
            return builder;
        }
        NotificationCompat.Builder publicBuilder = new NotificationCompat.Builder(context, arguments.channelId)
                .setContentTitle(json.optString("title"))
                .setContentText(json.optString("alert"))
                .setColor(accentColor)
                .setAutoCancel(true)
                .setSmallIcon(smallIcon);
        if (largeIcon != 0) {
            publicBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        if (json.has("summary")) {
            publicBuilder.setSubText(json.optString("summary"));
        }
        return builder.setPublicVersion(publicBuilder.build());
    }
}
