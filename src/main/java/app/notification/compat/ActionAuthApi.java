/*
 * Reports whether a notification action requires authentication before it runs, read from the
 * platform action.
 */
package app.notification.compat;

import android.app.Notification;

public abstract class ActionAuthApi {
    public static boolean isAuthenticationRequired(Notification.Action action) {
        return action.isAuthenticationRequired();
    }
}
