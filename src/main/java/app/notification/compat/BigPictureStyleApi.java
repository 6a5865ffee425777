/*
 * Thin static wrappers that create a Notification.BigPictureStyle bound to a platform builder and
 * set its title, picture, large icon and summary text. BigPictureStyleBuilder chains them: it
 * creates the style, sets the title on it, then applies the other parts to the style that comes
 * back. The title and picture wrappers return the style for chaining, and the other two return
 * nothing.
 */
package app.notification.compat;

import android.app.Notification;
import android.graphics.Bitmap;

public abstract class BigPictureStyleApi {
    public static Notification.BigPictureStyle createBigPictureStyle(Notification.Builder b) {
        return new Notification.BigPictureStyle(b);
    }

    public static Notification.BigPictureStyle setBigContentTitle(Notification.BigPictureStyle notificationBuilderWithBuilderAccessor, CharSequence charSequence) {
        return notificationBuilderWithBuilderAccessor.setBigContentTitle(charSequence);
    }

    public static void setBigLargeIcon(Notification.BigPictureStyle notificationBuilderWithBuilderAccessor, Bitmap bitmap) {
        notificationBuilderWithBuilderAccessor.bigLargeIcon(bitmap);
    }

    public static Notification.BigPictureStyle setBigPicture(Notification.BigPictureStyle notificationBuilderWithBuilderAccessor, Bitmap bitmap) {
        return notificationBuilderWithBuilderAccessor.bigPicture(bitmap);
    }

    public static void setSummaryText(Notification.BigPictureStyle notificationBuilderWithBuilderAccessor, CharSequence charSequence) {
        notificationBuilderWithBuilderAccessor.setSummaryText(charSequence);
    }
}
