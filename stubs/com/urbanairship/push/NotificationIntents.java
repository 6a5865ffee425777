// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): what a tap on a push notification or its button does.
package com.urbanairship.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

/** Shared by NotificationProxyActivity and NotificationProxyReceiver, as Airship's NotificationIntentProcessor. */
final class NotificationIntents {
    private NotificationIntents() {}

    /**
     * A foreground response runs the push's (or the button's) deep-link action, "^d" or
     * "deep_link_action", as a view of its URI inside the app, or else opens the app's launch
     * activity with the push bundle, and the push's own keys as its extras (MainActivity reads the
     * push's "notification"). A button response also dismisses the notification.
     */
    static void process(Context context, Intent intent) {
        Bundle pushBundle = intent.getBundleExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE");
        if (pushBundle == null) {
            return;
        }
        String buttonId = intent.getStringExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID");
        if (buttonId != null) {
            NotificationManagerCompat.from(context).cancel(
                    intent.getStringExtra("com.urbanairship.push.NOTIFICATION_TAG"),
                    intent.getIntExtra("com.urbanairship.push.NOTIFICATION_ID", -1));
        }
        boolean foreground = buttonId == null
                || intent.getBooleanExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_FOREGROUND", false);
        if (!"com.urbanairship.push.ACTION_NOTIFICATION_RESPONSE".equals(intent.getAction()) || !foreground) {
            return;
        }
        String actions = buttonId != null
                ? intent.getStringExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ACTIONS_PAYLOAD")
                : new PushMessage(pushBundle).getExtra("com.urbanairship.actions");
        String deepLink = null;
        if (actions != null) {
            try {
                JSONObject json = new JSONObject(actions);
                deepLink = json.has("^d") ? json.getString("^d") : json.optString("deep_link_action", null);
            } catch (Exception ignored) {
            }
        }
        Intent open;
        if (deepLink != null) {
            open = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.getPackageName());
        } else {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (open == null) {
                return;
            }
            open.putExtras(pushBundle).putExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE", pushBundle);
        }
        context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
