/*
 * Applies either a big text style or an inbox style, chosen by styleKind, to the platform builder
 * a NotificationBuilder carries. Kind 0 uses content as the big text, and any other kind treats
 * content as the list of inbox lines. Both kinds set the big content title first. They set the
 * summary text only when summaryTextSet is true.
 */
package app.notification.compat;

import android.app.Notification;

import java.util.ArrayList;

import app.rules.NotificationBuilder;

/** Big text style (kind 0) or inbox style (any other kind). */
public final class TextOrInboxStyle extends NotificationStyle{
    public TextOrInboxStyle(int i) {
        this.styleKind = i;
    }

    /**
     * Must be a CharSequence for kind 0 and an ArrayList of CharSequence otherwise. A mismatch
     * fails with ClassCastException in applyStyle.
     */
    public Object content;
    public final int styleKind;

    @Override
    public final String getStyleClassName() {
        String inboxStyle;
        // Any value other than 0, negatives included, selects the inbox class name, which matches
        // the default branch of applyStyle.
        switch (styleKind) {
            case 0:   // big text
                inboxStyle =  "androidx.core.app.NotificationCompat$BigTextStyle";
                break;
            default:   // inbox style
                inboxStyle =  "androidx.core.app.NotificationCompat$InboxStyle";
                break;
        }

        return inboxStyle;
    }

    @Override
    public final void applyStyle(NotificationBuilder notificationBuilderWithBuilderAccessor) {
        switch (styleKind) {
            case 0:

                Notification.BigTextStyle bigTextStyle = BigTextStyleApi.setBigText(
                    BigTextStyleApi.setBigContentTitle(
                        BigTextStyleApi.createBigTextStyle((Notification.Builder)notificationBuilderWithBuilderAccessor.builder)
                        , bigContentTitle),  ((CharSequence) content));

                if (summaryTextSet) {
                    BigTextStyleApi.setSummaryText(bigTextStyle, this.summaryText);
                    break;
                }

                break;
            default:

                Notification.InboxStyle inboxStyle = InboxStyleApi.setBigContentTitle(
                        InboxStyleApi.createInboxStyle((Notification.Builder) notificationBuilderWithBuilderAccessor.builder),
                        bigContentTitle);

                if (summaryTextSet) {
                    InboxStyleApi.setSummaryText(inboxStyle, this.summaryText);
                }

                // content holds the inbox lines
                for (CharSequence line : (ArrayList<CharSequence>) content) {
                    // Lines are appended in list order. An empty list adds none, and a null list
                    // throws NullPointerException.
                    InboxStyleApi.addLine(inboxStyle, line);
                }

                break;
        }
    }
}
