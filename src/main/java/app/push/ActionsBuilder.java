package app.push;

import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.os.Bundle;

import com.urbanairship.UALog;
import com.urbanairship.push.NotificationProxyActivity;
import com.urbanairship.push.NotificationProxyReceiver;

import java.util.ArrayList;
import java.util.UUID;

import O7.a_2;
import O7.c_2;
import O7.h_2;

public final class ActionsBuilder {
    public final ArrayList actions;

    public ActionsBuilder(ArrayList arrayList) {
        // Copies the list so later changes to the caller's list do not alter these actions.
        this.actions = new ArrayList(arrayList);
    }

    public final ArrayList buildActions(Context context, NotificationArguments notificationArguments, String str) {
        c_2 actionsPayload;
        ArrayList arrayList = new ArrayList();
        // A payload failing the Y9.b_2.I check counts as absent. A payload that fails to parse is
        // logged and treated the same way, so buttons still build, each with a null actions
        // payload.
        if (Y9.b_2.I(str)) {
            actionsPayload = null;
        } else {
            try {
                actionsPayload = h_2.p(str).o();
            } catch (a_2 e) {
                UALog.e(e, "Failed to parse notification actions payload: %s", str);
                actionsPayload = null;
            }
        }
        for (NotificationAction notificationAction : new ArrayList<NotificationAction>(this.actions)) {
            // Each button receives only its own payload entry, looked up by buttonId and turned
            // back into a string.
            String string = actionsPayload == null ? null : actionsPayload.e(notificationAction.buttonId).toString();

            // The label falls back to titleRes and then to an empty string, so it is never null.
            String charSequence = notificationAction.title;
            if (charSequence == null) {
                int i = notificationAction.titleRes;
                charSequence = i != 0 ? context.getString(i) : null;
            }
            if (charSequence == null) {
                charSequence = "";
            }
            String str4 = notificationAction.description;
            if (str4 == null) {
                str4 = charSequence;
            }
            // A random category makes every intent distinct, so PendingIntents for different
            // buttons are not merged even though all use request code 0.
            Intent map = new Intent("com.urbanairship.push.ACTION_NOTIFICATION_RESPONSE")
                    .addCategory(UUID.randomUUID().toString())
                    .putExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE", notificationArguments.pushMessage.g())
                    .putExtra("com.urbanairship.push.NOTIFICATION_ID", notificationArguments.notificationId)
                    .putExtra("com.urbanairship.push.NOTIFICATION_TAG", notificationArguments.tag)
                    .putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID", notificationAction.buttonId)
                    .putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ACTIONS_PAYLOAD", string).putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_FOREGROUND", notificationAction.foreground).putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_ACTION_BUTTON_DESCRIPTION", str4);
            // Foreground buttons open an activity; other buttons go to a broadcast receiver.
            PendingIntent activity = notificationAction.foreground ? PendingIntent.getActivity(context, 0, map.setClass(context, NotificationProxyActivity.class), 67108864) : PendingIntent.getBroadcast(context, 0, map.setClass(context, NotificationProxyReceiver.class), 67108864);
            M9.e_2 actionBuilder = new M9.e_2(notificationAction.icon, n1.c_2.a(charSequence, 0), activity);
            Bundle bundle = notificationAction.extras;
            // The action's own extras are merged into the built action.
            if (bundle != null) {
                ((Bundle) actionBuilder.f).putAll(bundle);
            }
            arrayList.add(actionBuilder.b());
        }
        return arrayList;
    }
}
