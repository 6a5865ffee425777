// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): receives a push notification's background buttons and its dismissal.
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationProxyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationIntents.process(context, intent);
    }
}
