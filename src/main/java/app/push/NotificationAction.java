/*
 * A snapshot of one notification button's settings, copied from a NotificationActionBuilder, plus
 * an optional extras Bundle. ActionsBuilder reads these fields to build each action and its
 * response Intent.
 */
package app.push;

import android.os.Bundle;

public final class NotificationAction {
    public final String buttonId;
    public final int titleRes;
    public final String title;
    public final int icon;
    public final String description;
    public final boolean foreground;
    public final Bundle extras;

    /**
     * The builder's ID, title and description are cast to String, so they must hold Strings or
     * null.
     */
    public NotificationAction(NotificationActionBuilder notificationActionBuilder, Bundle bundle) {
        this.buttonId = (String) notificationActionBuilder.buttonId;
        this.titleRes = notificationActionBuilder.titleRes;
        this.title = (String) notificationActionBuilder.title;
        this.icon = notificationActionBuilder.icon;
        this.description = (String) notificationActionBuilder.description;
        this.foreground = notificationActionBuilder.foreground;
        this.extras = bundle;
    }
}
