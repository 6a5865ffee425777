package app.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import app.rules.ParamBinder;

import app.notification.compat.K_2;
import app.notification.compat.L_2;
import app.notification.compat.M;
import app.notification.compat.x_2;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import java.util.HashMap;
import java.util.Iterator;

public final class NotificationFactory {
    public int defaultTitleRes;
    public int defaultIconRes;
    public int defaultColor;
    public int largeIconRes;
    public String defaultChannelId;
    /**
     * If the alert text fails the Y9.b_2.I check, no notification is built and code 2 is returned;
     * success returns code 0.
     */
    public VideoUiState buildNotification(Context context, NotificationArguments arguments) {
        PushMessage pushMessage = arguments.pushMessage;
        boolean isNullOrEmpty = Y9.b_2.I((String) pushMessage.d.get("com.urbanairship.push.ALERT"));
        if (isNullOrEmpty) {
            return new VideoUiState((Notification) null, 2);
        }
        int notificationDefaults;
        String notificationTitle;
        String string = (String) pushMessage.d.get("com.urbanairship.title");
        HashMap hashMap = pushMessage.d;
        // A payload title wins over defaultTitleRes, and a resource of 0 means no title.
        if (string == null) {
            int i = this.defaultTitleRes;
            notificationTitle = i != 0 ? context.getString(i) : null;
        } else {
            notificationTitle = (String) hashMap.get("com.urbanairship.title");
        }
        M m = new M(context, arguments.channelId);
        m.e = M.d(notificationTitle);
        m.f = M.d((String) hashMap.get("com.urbanairship.push.ALERT"));

        // Visibility stays 1 unless a valid value is parsed below.
        int visibility = 1;
        m.j(16, true);
        m.s = Boolean.parseBoolean((String) hashMap.get("com.urbanairship.local_only"));
        String str = (String) hashMap.get("com.urbanairship.icon_color");
        // An unparseable icon colour only logs a warning and keeps defaultColor.
        int i2 = this.defaultColor;
        if (str != null) {
            try {
                i2 = Color.parseColor(str);
            } catch (IllegalArgumentException unused) {
                UALog.w("Unrecognized icon color string: %s. Using default color: %s", str, Integer.valueOf(i2));
            }
        }
        m.x = i2;
        m.E.icon = pushMessage.e(this.defaultIconRes, context);

        try {
            String str2 = (String) hashMap.get("com.urbanairship.priority");
            if (!Y9.b_2.I(str2)) {
                // Priority is clamped to -2..2, so "5" becomes 2 and "-7" becomes -2. Empty or
                // non-numeric input gives 0.
                int parseInt = Integer.parseInt(str2);
                notificationDefaults = parseInt > 2 ? 2 : Math.max(parseInt, -2);
            } else {
                notificationDefaults = 0;
            }
        } catch (NumberFormatException unused2) {
            notificationDefaults = 0;
        }
        m.j = notificationDefaults;
        m.v = (String) hashMap.get("com.urbanairship.category");

        try {
            String str3 = (String) hashMap.get("com.urbanairship.visibility");
            if (!Y9.b_2.I(str3)) {
                int parseInt2 = Integer.parseInt(str3);
                // Visibility is clamped to -1..1, so "3" becomes 1. Bad input keeps 1.
                visibility = parseInt2 > 1 ? 1 : Math.max(parseInt2, -1);
            }
        } catch (NumberFormatException unused3) {
        }
        m.y = visibility;
        m.h(-1);
        int i3 = this.largeIconRes;
        if (i3 != 0) {
            m.l(BitmapFactory.decodeResource(context.getResources(), i3));
        }
        if (((String) hashMap.get("com.urbanairship.summary")) != null) {
            m.n = M.d((String) hashMap.get("com.urbanairship.summary"));
        }
        // Below API 26 there are no notification channels, so sound is set on the notification
        // itself. A custom sound changes the value passed to m.h from 3 to 2.
        if (Build.VERSION.SDK_INT < 26) {
            int i4 = 3;
            if (pushMessage.h(context) != null) {
                Uri soundUri = pushMessage.h(context);
                Notification notification = m.E;
                notification.sound = soundUri;
                notification.audioStreamType = -1;
                notification.audioAttributes = L_2.a(L_2.e(L_2.c(L_2.b(), 4), 5));
                i4 = 2;
            }
            m.h(i4);
        }
        NotificationStyler styler = new NotificationStyler(context, arguments);
        styler.accentColor = this.defaultColor;
        // Receives the large icon resource id, which is 0 when none is configured.
        styler.largeIcon = i3;
        styler.smallIcon = pushMessage.e(this.defaultIconRes, context);
        styler.applyTo(m);
        new ParamBinder(context, arguments).applyTo(m);
        Context applicationContext = context.getApplicationContext();
        String str4 = (String) hashMap.get("com.urbanairship.interactive_type");
        S7.g_2 pushManager = UAirship.g().g;
        // Buttons come from the ActionsBuilder registered under the payload's interactive_type; an
        // absent or unknown type adds no buttons.
        ActionsBuilder actionsBuilder = str4 == null ? null : (ActionsBuilder) pushManager.k.get(str4);
        if (actionsBuilder != null) {
            Iterator it = actionsBuilder.buildActions(applicationContext, arguments, (String) hashMap.get("com.urbanairship.interactive_actions")).iterator();
            while (it.hasNext()) {
                m.a((x_2) it.next());
            }
        }
        K_2 textOrInboxStyle = new K_2(0);
        textOrInboxStyle.f = M.d((String) hashMap.get("com.urbanairship.push.ALERT"));

        A4.e_2 styleExtender = new A4.e_2();
        styleExtender.d = context.getApplicationContext();
        styleExtender.c = pushMessage;
        styleExtender.f = textOrInboxStyle;
        styleExtender.k(m);
        Notification notification = m.b();

        return new VideoUiState(notification, 0);
    }

    public NotificationArguments prepareArguments(PushMessage pushMessage) {
        String str = (String) pushMessage.d.get("com.urbanairship.notification_channel");
        if (str == null) {
            str = this.defaultChannelId;
        }
        if (str != null) {
            // A named channel that the push manager cannot find falls back to the default channel.
            // The default channel itself is never looked up.
            if (!"com.urbanairship.default".equals(str) && UAirship.g().g.o.k(str) == null) {
                UALog.e("Notification channel %s does not exist. Falling back to %s", str, "com.urbanairship.default");
                str = "com.urbanairship.default";
            }
        } else {
            str = "com.urbanairship.default";
        }
        NotificationArguments notificationArguments = new NotificationArguments(pushMessage);
        notificationArguments.channelId = str;
        HashMap hashMap = pushMessage.d;
        String str2 = (String) hashMap.get("com.urbanairship.notification_tag");
        int i;
        if (((String) hashMap.get("com.urbanairship.notification_tag")) != null) {
            // Tagged notifications use a fixed ID
            i = 100;
        } else {
            // Untagged notifications cycle through IDs 1001 to 1040. With the stored count at
            // 1039, this yields 1040 and resets the store to 1000, so the next ID is 1001.
            i = UAirship.a().getSharedPreferences("com.urbanairship.notificationidgenerator", 0).getInt("count", 1000) + 1;
            if (i < 1040) {
                UALog.v("Incrementing notification ID count");
                SharedPreferences.Editor editor = UAirship.a().getSharedPreferences("com.urbanairship.notificationidgenerator", 0).edit();
                editor.putInt("count", i);
                editor.apply();
            } else {
                UALog.v("Resetting notification ID count");
                SharedPreferences.Editor editor = UAirship.a().getSharedPreferences("com.urbanairship.notificationidgenerator", 0).edit();
                editor.putInt("count", 1000);
                editor.apply();
            }
            UALog.v("Notification ID: %s", Integer.valueOf(i));
        }
        notificationArguments.tag = str2;
        notificationArguments.notificationId = i;
        return new NotificationArguments(notificationArguments);
    }
}
