// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): the expanded style of a push notification.
package com.urbanairship.push.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.urbanairship.push.PushMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

/**
 * Reads the push's "com.urbanairship.style" payload: big_text, inbox (lines) or big_picture (an
 * image URL, fetched here), each with an optional title and summary. Without one, or when it can't
 * be applied, the default style is used.
 */
public class StyleNotificationExtender implements NotificationCompat.Extender {
    private final Context context;
    private final PushMessage message;
    private NotificationCompat.Style defaultStyle;

    public StyleNotificationExtender(Context context, PushMessage message) {
        this.context = context.getApplicationContext();
        this.message = message;
    }

    public StyleNotificationExtender setDefaultStyle(NotificationCompat.Style defaultStyle) {
        this.defaultStyle = defaultStyle;
        return this;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        NotificationCompat.Style style = payloadStyle();
        if (style == null) {
            style = defaultStyle;
        }
        return style == null ? builder : builder.setStyle(style);
    }

    private NotificationCompat.Style payloadStyle() {
        String payload = message.getExtra("com.urbanairship.style");
        if (payload == null || payload.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            String title = json.has("title") ? json.getString("title") : null;
            String summary = json.has("summary") ? json.getString("summary") : null;
            switch (json.optString("type")) {
                case "big_text": {
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(json.optString("big_text"));
                    if (title != null) style.setBigContentTitle(title);
                    if (summary != null) style.setSummaryText(summary);
                    return style;
                }
                case "inbox": {
                    NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
                    JSONArray lines = json.optJSONArray("lines");
                    for (int i = 0; lines != null && i < lines.length(); i++) {
                        style.addLine(lines.optString(i));
                    }
                    if (title != null) style.setBigContentTitle(title);
                    if (summary != null) style.setSummaryText(summary);
                    return style;
                }
                case "big_picture": {
                    Bitmap picture;
                    try (InputStream in = new URL(json.getString("big_picture")).openStream()) {
                        picture = BitmapFactory.decodeStream(in);
                    }
                    if (picture == null) {
                        return null;
                    }
                    NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(picture);
                    if (title != null) style.setBigContentTitle(title);
                    if (summary != null) style.setSummaryText(summary);
                    return style;
                }
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
