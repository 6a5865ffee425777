/*
 * Static wrappers that create a Notification.BigTextStyle bound to a platform builder and set its
 * title, summary text and big text. Each setter returns the style, so TextOrInboxStyle nests the
 * calls: create, set the title, then set the big text.
 */
package app.notification.compat;

import android.app.Notification;

public abstract class BigTextStyleApi {
    public static Notification.BigTextStyle createBigTextStyle(Notification.Builder b) {
        return new Notification.BigTextStyle(b);
    }

    public static Notification.BigTextStyle setBigContentTitle(Notification.BigTextStyle notificationBuilderWithBuilderAccessor, CharSequence charSequence) {
        return notificationBuilderWithBuilderAccessor.setBigContentTitle(charSequence);
    }

    public static Notification.BigTextStyle setSummaryText(Notification.BigTextStyle notificationBuilderWithBuilderAccessor, CharSequence charSequence) {
        return notificationBuilderWithBuilderAccessor.setSummaryText(charSequence);
    }

    public static Notification.BigTextStyle setBigText(Notification.BigTextStyle notificationBuilderWithBuilderAccessor, CharSequence charSequence) {
        return notificationBuilderWithBuilderAccessor.bigText(charSequence);
    }
}
