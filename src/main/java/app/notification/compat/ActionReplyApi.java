/*
 * Reports whether a notification action allows system-generated replies, read straight from the
 * platform action.
 */
package app.notification.compat;

import android.app.Notification;

public abstract class ActionReplyApi {
    public static boolean allowsGeneratedReplies(Notification.Action action) {
        return action.getAllowGeneratedReplies();
    }
}
