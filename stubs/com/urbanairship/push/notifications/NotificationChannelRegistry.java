// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): the notification channels the app has.
package com.urbanairship.push.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.UAirship;

public final class NotificationChannelRegistry {
    /** The channel a push without one of its own is posted on. */
    public static final String DEFAULT_CHANNEL = "com.urbanairship.default";

    /** The channel registered with the system under id, or null; below API 26, where there are no channels, null. */
    public NotificationChannelCompat getNotificationChannelSync(String id) {
        return NotificationManagerCompat.from(UAirship.getApplicationContext()).getNotificationChannelCompat(id);
    }

    /** Creates Airship's default channel when the system lacks it, as the SDK does at take-off. */
    public void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
                manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
