/*
 * Builds Android notifications for incoming push messages. prepareArguments picks a channel that
 * exists, falling back to the default, assigns a notification ID and records any tag.
 * buildNotification takes those arguments and reads the push extras (alert, title, color,
 * priority, visibility, summary, sound, interactive buttons) into a NotificationCompat.Builder.
 * Numeric extras are clamped to their allowed ranges, and missing or malformed input falls back to
 * the factory's default fields. For the title and large icon resources, zero means unset.
 */
package app.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationProvider;
import com.urbanairship.push.notifications.NotificationResult;
import com.urbanairship.push.notifications.PublicNotificationExtender;
import com.urbanairship.push.notifications.StyleNotificationExtender;
import com.urbanairship.push.notifications.WearableNotificationExtender;
import com.urbanairship.util.UAStringUtil;

import java.util.Iterator;

public final class NotificationFactory implements NotificationProvider {
    public int defaultTitleRes;
    public int defaultIconRes;
    public int defaultColor;
    public int largeIconRes;
    public String defaultChannelId;
    /**
     * If the alert text is empty, no notification is built and code 2 is returned; success returns
     * code 0.
     */
    @Override
    public NotificationResult buildNotification(Context context, NotificationArguments arguments) {
        PushMessage pushMessage = arguments.pushMessage;
        boolean isNullOrEmpty = UAStringUtil.isEmpty(pushMessage.getExtra("com.urbanairship.push.ALERT"));
        if (isNullOrEmpty) {
            return new NotificationResult((Notification) null, 2);
        }
        int notificationDefaults;
        String notificationTitle;
        String string = pushMessage.getExtra("com.urbanairship.title");
        // The title extra wins; otherwise defaultTitleRes is used, or no title at all when it is
        // 0.
        if (string == null) {
            int i = this.defaultTitleRes;
            notificationTitle = i != 0 ? context.getString(i) : null;
        } else {
            notificationTitle = pushMessage.getExtra("com.urbanairship.title");
        }
        NotificationCompat.Builder m = new NotificationCompat.Builder(context, arguments.channelId);
        m.setContentTitle(notificationTitle);
        m.setContentText(pushMessage.getExtra("com.urbanairship.push.ALERT"));

        // Visibility stays 1 when the extra is missing, empty or unparsable.
        int visibility = 1;
        m.setAutoCancel(true);
        m.setLocalOnly(Boolean.parseBoolean(pushMessage.getExtra("com.urbanairship.local_only")));
        String str = pushMessage.getExtra("com.urbanairship.icon_color");
        int i2 = this.defaultColor;
        // An unparsable color string keeps defaultColor and only logs a warning.
        if (str != null) {
            try {
                i2 = Color.parseColor(str);
            } catch (IllegalArgumentException unused) {
                UALog.w("Unrecognized icon color string: %s. Using default color: %s", str, Integer.valueOf(i2));
            }
        }
        m.setColor(i2);
        m.setSmallIcon(pushMessage.getIcon(context, this.defaultIconRes));

        try {
            String str2 = pushMessage.getExtra("com.urbanairship.priority");
            if (!UAStringUtil.isEmpty(str2)) {
                int parseInt = Integer.parseInt(str2);
                // Priority is clamped to -2..2. For example, "5" gives 2 and "-7" gives -2, while
                // an empty or non-numeric value gives 0.
                notificationDefaults = parseInt > 2 ? 2 : Math.max(parseInt, -2);
            } else {
                notificationDefaults = 0;
            }
        } catch (NumberFormatException unused2) {
            notificationDefaults = 0;
        }
        m.setPriority(notificationDefaults);
        m.setCategory(pushMessage.getExtra("com.urbanairship.category"));

        try {
            String str3 = pushMessage.getExtra("com.urbanairship.visibility");
            if (!UAStringUtil.isEmpty(str3)) {
                int parseInt2 = Integer.parseInt(str3);
                // Visibility is clamped to -1..1. For example, "3" gives 1 and "-4" gives -1.
                visibility = parseInt2 > 1 ? 1 : Math.max(parseInt2, -1);
            }
        } catch (NumberFormatException unused3) {
        }
        m.setVisibility(visibility);
        // Below API 26, the setDefaults call further down replaces this value.
        m.setDefaults(-1);
        int i3 = this.largeIconRes;
        // A large icon is decoded and attached only when a resource is configured.
        if (i3 != 0) {
            m.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), i3));
        }
        // The summary extra becomes the sub-text only when present.
        if (pushMessage.getExtra("com.urbanairship.summary") != null) {
            m.setSubText(pushMessage.getExtra("com.urbanairship.summary"));
        }
        // Below API 26 there are no notification channels, so sound is set on the notification
        // itself. A custom sound changes the value passed to setDefaults from 3 to 2.
        if (Build.VERSION.SDK_INT < 26) {
            int i4 = 3;
            if (pushMessage.getSound(context) != null) {
                Uri soundUri = pushMessage.getSound(context);
                // Sound on the default stream, with sonification/notification audio attributes
                m.setSound(soundUri);
                i4 = 2;
            }
            m.setDefaults(i4);
        }
        // The public version uses defaultColor rather than the per-message icon color parsed
        // above.
        m.extend(new PublicNotificationExtender(context, arguments)
                .setAccentColor(this.defaultColor)
                .setLargeIcon(i3)
                .setSmallIcon(pushMessage.getIcon(context, this.defaultIconRes)));
        m.extend(new WearableNotificationExtender(context, arguments));
        Context applicationContext = context.getApplicationContext();
        String str4 = pushMessage.getExtra("com.urbanairship.interactive_type");
        PushManager pushManager = UAirship.shared().getPushManager();
        // Buttons are added only when the message names an interactive type and the push manager
        // has an action group registered under that type.
        ActionsBuilder actionsBuilder = str4 == null ? null : pushManager.getNotificationActionGroup(str4);
        if (actionsBuilder != null) {
            Iterator it = actionsBuilder.buildActions(applicationContext, arguments, pushMessage.getExtra("com.urbanairship.interactive_actions")).iterator();
            while (it.hasNext()) {
                m.addAction((NotificationCompat.Action) it.next());
            }
        }
        // The alert as big text is passed to StyleNotificationExtender as its default style.
        NotificationCompat.BigTextStyle textOrInboxStyle = new NotificationCompat.BigTextStyle();
        textOrInboxStyle.bigText(pushMessage.getExtra("com.urbanairship.push.ALERT"));

        m.extend(new StyleNotificationExtender(context.getApplicationContext(), pushMessage)
                .setDefaultStyle(textOrInboxStyle));
        Notification notification = m.build();

        return new NotificationResult(notification, 0);
    }

    @Override
    public NotificationArguments prepareArguments(PushMessage pushMessage) {
        // The channel extra takes precedence over defaultChannelId.
        String str = pushMessage.getExtra("com.urbanairship.notification_channel");
        if (str == null) {
            str = this.defaultChannelId;
        }
        if (str != null) {
            // A named channel other than the default must exist in the registry, or the default is
            // used instead. Example: extra "promo" with no registered channel yields
            // com.urbanairship.default.
            if (!"com.urbanairship.default".equals(str) && UAirship.shared().getPushManager().getNotificationChannelRegistry().getNotificationChannelSync(str) == null) {
                UALog.e("Notification channel %s does not exist. Falling back to %s", str, "com.urbanairship.default");
                str = "com.urbanairship.default";
            }
        } else {
            str = "com.urbanairship.default";
        }
        NotificationArguments notificationArguments = new NotificationArguments(pushMessage);
        notificationArguments.channelId = str;
        String str2 = pushMessage.getExtra("com.urbanairship.notification_tag");
        int i;
        if (pushMessage.getExtra("com.urbanairship.notification_tag") != null) {
            // Tagged notifications use a fixed ID
            i = 100;
        } else {
            // Untagged IDs come from a SharedPreferences counter that starts at 1000; each ID is
            // the stored count plus one. Once an ID reaches 1040 the count resets to 1000, so IDs
            // cycle from 1001 to 1040. Example: stored 1039 gives ID 1040 and a reset, and the
            // next ID is 1001.
            i = UAirship.getApplicationContext().getSharedPreferences("com.urbanairship.notificationidgenerator", 0).getInt("count", 1000) + 1;
            if (i < 1040) {
                UALog.v("Incrementing notification ID count");
                SharedPreferences.Editor editor = UAirship.getApplicationContext().getSharedPreferences("com.urbanairship.notificationidgenerator", 0).edit();
                editor.putInt("count", i);
                editor.apply();
            } else {
                UALog.v("Resetting notification ID count");
                SharedPreferences.Editor editor = UAirship.getApplicationContext().getSharedPreferences("com.urbanairship.notificationidgenerator", 0).edit();
                editor.putInt("count", 1000);
                editor.apply();
            }
            UALog.v("Notification ID: %s", Integer.valueOf(i));
        }
        notificationArguments.tag = str2;
        notificationArguments.notificationId = i;
        // Returns a copy of the filled-in arguments rather than the object built here.
        return new NotificationArguments(notificationArguments);
    }
}
