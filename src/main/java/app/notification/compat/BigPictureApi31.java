/*
 * Static wrappers over Notification.BigPictureStyle setters that BigPictureStyleBuilder calls when
 * SDK_INT is at least 31. They set the picture as an Icon, set the content description, and set
 * whether the picture shows while the notification is collapsed. Each changes the style in place
 * and returns nothing.
 */
package app.notification.compat;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureApi31 {
    public static void setBigPictureIcon(Notification.BigPictureStyle notificationBuilderWithBuilderAccessor, Icon icon) {
        notificationBuilderWithBuilderAccessor.bigPicture(icon);
    }

    public static void setContentDescription(Notification.BigPictureStyle notificationBuilderWithBuilderAccessor, CharSequence charSequence) {
        notificationBuilderWithBuilderAccessor.setContentDescription(charSequence);
    }

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle notificationBuilderWithBuilderAccessor, boolean b) {
        notificationBuilderWithBuilderAccessor.showBigPictureWhenCollapsed(b);
    }
}
