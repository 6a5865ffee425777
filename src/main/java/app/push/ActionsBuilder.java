/*
 * Turns a list of notification button definitions into NotificationCompat actions for one push.
 * buildActions parses an optional JSON payload once. For each button it then takes that button's
 * entry from the payload by button ID, resolves the title and description, and wraps a response
 * Intent in a PendingIntent. Foreground buttons target an activity; the rest target a broadcast
 * receiver. The constructor copies the given list, so later changes to the caller's list do not
 * alter the buttons.
 */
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

import androidx.core.app.NotificationCompat;
import androidx.core.text.HtmlCompat;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.util.UAStringUtil;

public final class ActionsBuilder {
    public final ArrayList actions;

    public ActionsBuilder(ArrayList arrayList) {
        this.actions = new ArrayList(arrayList);
    }

    public final ArrayList buildActions(Context context, NotificationArguments notificationArguments, String str) {
        JsonMap actionsPayload;
        ArrayList arrayList = new ArrayList();
        // An empty payload counts as absent. A payload that fails to parse is
        // logged and treated the same way, so buttons still build, each with a null actions
        // payload.
        if (UAStringUtil.isEmpty(str)) {
            actionsPayload = null;
        } else {
            try {
                actionsPayload = JsonValue.parseString(str).optMap();
            } catch (JsonException e) {
                UALog.e(e, "Failed to parse notification actions payload: %s", str);
                actionsPayload = null;
            }
        }
        // Each element of the list must be a NotificationAction, because the loop variable is
        // typed that way.
        for (NotificationAction notificationAction : new ArrayList<NotificationAction>(this.actions)) {
            // Each button gets only the payload entry stored under its own button ID; with no
            // payload the extra is null.
            String string = actionsPayload == null ? null : actionsPayload.opt(notificationAction.buttonId).toString();

            // The title falls back from literal text to the string resource, then to an empty
            // string, so every action has a non-null title.
            String charSequence = notificationAction.title;
            if (charSequence == null) {
                int i = notificationAction.titleRes;
                charSequence = i != 0 ? context.getString(i) : null;
            }
            if (charSequence == null) {
                charSequence = "";
            }
            // When no description is given, it defaults to the resolved title.
            String str4 = notificationAction.description;
            if (str4 == null) {
                str4 = charSequence;
            }
            // A random UUID category makes each Intent distinct under Intent.filterEquals. Without
            // it, PendingIntents for different buttons, all created with request code 0, would be
            // treated as the same one.
            Intent map = new Intent("com.urbanairship.push.ACTION_NOTIFICATION_RESPONSE")
                    .addCategory(UUID.randomUUID().toString())
                    .putExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE", notificationArguments.pushMessage.getPushBundle())
                    .putExtra("com.urbanairship.push.NOTIFICATION_ID", notificationArguments.notificationId)
                    .putExtra("com.urbanairship.push.NOTIFICATION_TAG", notificationArguments.tag)
                    .putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID", notificationAction.buttonId)
                    .putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ACTIONS_PAYLOAD", string).putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_FOREGROUND", notificationAction.foreground).putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_ACTION_BUTTON_DESCRIPTION", str4);
            PendingIntent activity = notificationAction.foreground ? PendingIntent.getActivity(context, 0, map.setClass(context, NotificationProxyActivity.class), 67108864) : PendingIntent.getBroadcast(context, 0, map.setClass(context, NotificationProxyReceiver.class), 67108864);
            // The title is run through fromHtml, so markup in it is rendered rather than shown
            // literally.
            NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(notificationAction.icon, HtmlCompat.fromHtml(charSequence, 0), activity);
            Bundle bundle = notificationAction.extras;
            // Extras are optional per button.
            if (bundle != null) {
                actionBuilder.addExtras(bundle);
            }
            arrayList.add(actionBuilder.build());
        }
        return arrayList;
    }
}
