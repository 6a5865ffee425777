/*
 * Returns the semantic action code carried by a platform notification action.
 */
package app.notification.compat;

import android.app.Notification;

public abstract class ActionSemanticApi {
    public static int getSemanticAction(Notification.Action action) {
        return action.getSemanticAction();
    }
}
