/*
 * Sets the large icon of a big picture style from a platform Icon. BigPictureStyleBuilder uses it
 * when a non-null large icon was set.
 */
package app.notification.compat;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureIconApi {
    public static void setLargeIconFromIcon(Notification.BigPictureStyle notificationBuilderWithBuilderAccessor, Icon icon) {
        notificationBuilderWithBuilderAccessor.bigLargeIcon(icon);
    }
}
