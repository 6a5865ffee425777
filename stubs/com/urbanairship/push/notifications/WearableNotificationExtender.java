// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): a push notification's extras for a watch.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.UAirship;

import org.json.JSONArray;
import org.json.JSONObject;

import app.push.ActionsBuilder;
import app.push.NotificationArguments;

/**
 * Reads the push's "com.urbanairship.wearable" payload: the buttons of its interactive type (with
 * their "interactive_actions") and its pages (title and alert each).
 */
public class WearableNotificationExtender implements NotificationCompat.Extender {
    private final Context context;
    private final NotificationArguments arguments;

    public WearableNotificationExtender(Context context, NotificationArguments arguments) {
        this.context = context.getApplicationContext();
        this.arguments = arguments;
    }

    @Override
    @SuppressWarnings("deprecation")
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        String payload = arguments.pushMessage.getExtra("com.urbanairship.wearable");
        if (payload == null || payload.isEmpty()) {
            return builder;
        }
        JSONObject json;
        try {
            json = new JSONObject(payload);
        } catch (Exception e) {
            return builder;
        }
        NotificationCompat.WearableExtender wearable = new NotificationCompat.WearableExtender();
        String type = json.optString("interactive_type", null);
        ActionsBuilder group = type == null ? null : UAirship.shared().getPushManager().getNotificationActionGroup(type);
        if (group != null) {
            String actions = json.optJSONObject("interactive_actions") == null ? null : json.optJSONObject("interactive_actions").toString();
            for (Object action : group.buildActions(context, arguments, actions)) {
                wearable.addAction((NotificationCompat.Action) action);
            }
        }
        JSONArray pages = json.optJSONArray("pages");
        if (pages != null) {
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.optJSONObject(i);
                if (page == null) {
                    continue;
                }
                wearable.addPage(new NotificationCompat.Builder(context, arguments.channelId)
                        .setContentTitle(page.optString("title"))
                        .setContentText(page.optString("alert"))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(page.optString("alert")))
                        .build());
            }
        }
        return builder.extend(wearable);
    }
}
