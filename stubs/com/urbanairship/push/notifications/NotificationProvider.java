// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): the builder PushManager hands each push to.
package com.urbanairship.push.notifications;

import android.content.Context;

import com.urbanairship.push.PushMessage;

import app.push.NotificationArguments;

/** Its members carry the names app.push.NotificationFactory, the app's copy of Airship's provider, gives them. */
public interface NotificationProvider {
    /** The channel, id and tag the push's notification is posted with. */
    NotificationArguments prepareArguments(PushMessage pushMessage);

    /** The notification for the push, or a result that tells it shows none. */
    NotificationResult buildNotification(Context context, NotificationArguments arguments);
}
