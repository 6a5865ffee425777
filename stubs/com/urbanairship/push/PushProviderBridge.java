// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): where a push provider (FCM, ADM) hands a received push to Airship.
package com.urbanairship.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.push.notifications.NotificationProvider;
import com.urbanairship.push.notifications.NotificationResult;

import java.util.UUID;

import app.push.NotificationArguments;

public final class PushProviderBridge {
    private PushProviderBridge() {}

    /** A request to display the push; provider is the class of the push provider that received it. */
    public static ProcessPushRequest processPush(Class<?> provider, PushMessage pushMessage) {
        return new ProcessPushRequest(pushMessage);
    }

    public static final class ProcessPushRequest {
        private final PushMessage pushMessage;

        ProcessPushRequest(PushMessage pushMessage) {
            this.pushMessage = pushMessage;
        }

        /**
         * Shows the push as Airship does: when the user opted in, the registered provider gives the
         * arguments and the notification, which is posted under their tag and id; a tap opens it
         * through NotificationProxyActivity and a dismissal reaches NotificationProxyReceiver.
         */
        public void executeSync(Context context) {
            PushManager pushManager = UAirship.shared().getPushManager();
            if (!pushManager.getUserNotificationsEnabled()) {
                UALog.v("User notifications opted out. Unable to display notification for message: %s", pushMessage);
                return;
            }
            NotificationProvider provider = pushManager.getNotificationProvider();
            if (provider == null) {
                UALog.e("NotificationProvider is null. Unable to display notification for message: %s", pushMessage);
                return;
            }
            pushManager.getNotificationChannelRegistry().createDefaultChannel(context);
            NotificationArguments arguments = provider.prepareArguments(pushMessage);
            NotificationResult result = provider.buildNotification(context, arguments);
            if (result.getStatus() != NotificationResult.OK) {
                return;
            }
            Notification notification = result.getNotification();
            if (notification.contentIntent == null) {
                notification.contentIntent = PendingIntent.getActivity(context, 0,
                        response("com.urbanairship.push.ACTION_NOTIFICATION_RESPONSE", arguments).setClass(context, NotificationProxyActivity.class),
                        PendingIntent.FLAG_IMMUTABLE);
            }
            notification.deleteIntent = PendingIntent.getBroadcast(context, 0,
                    response("com.urbanairship.push.ACTION_NOTIFICATION_DISMISSED", arguments).setClass(context, NotificationProxyReceiver.class),
                    PendingIntent.FLAG_IMMUTABLE);
            NotificationManagerCompat.from(context).notify(arguments.tag, arguments.notificationId, notification);
        }

        private Intent response(String action, NotificationArguments arguments) {
            return new Intent(action)
                    .addCategory(UUID.randomUUID().toString())
                    .putExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE", pushMessage.getPushBundle())
                    .putExtra("com.urbanairship.push.NOTIFICATION_ID", arguments.notificationId)
                    .putExtra("com.urbanairship.push.NOTIFICATION_TAG", arguments.tag);
        }
    }
}
