/*
 * Copies the big picture settings held in this object onto the platform notification builder that
 * a NotificationBuilder carries. applyStyle creates a BigPictureStyle with the big content title,
 * then sets the picture. On API 31 and later the picture goes in as an Icon; before that it is set
 * only when it resolves to a bitmap. The large icon and summary text are applied only if they were
 * set explicitly. On API 31 and later it then always turns off showing the picture while collapsed
 * and clears the content description.
 */
package app.notification.compat;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import app.rules.NotificationBuilder;
import icons.IconHelper;

/**
 * Big picture notification style.
 */
public final class BigPictureStyleBuilder extends NotificationStyle {
    /**
     * Picture shown in the expanded notification; when null, applyStyle sets no picture at all.
     */
    public IconCompat picture;
    public IconCompat largeIcon;
    /**
     * Separates an explicitly set null large icon, which is still passed to the style as null,
     * from one never set, which leaves the style's large icon untouched.
     */
    public boolean largeIconSet;

    @Override
    public final String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    @Override
    public final void applyStyle(NotificationBuilder notificationBuilderWithBuilderAccessor) {
        int sdk = Build.VERSION.SDK_INT;
        // The casts require the accessor's builder to be a Notification.Builder and its context a
        // Context; anything else throws ClassCastException.
        Notification.BigPictureStyle bigPictureStyle = BigPictureStyleApi.setBigContentTitle(BigPictureStyleApi.createBigPictureStyle((Notification.Builder) notificationBuilderWithBuilderAccessor.builder), this.bigContentTitle);
        IconCompat iconCompat = this.picture;
        Context context = (Context) notificationBuilderWithBuilderAccessor.context;
        if (iconCompat != null) {
            if (sdk >= 31) {
                Icon f = IconHelper.toIcon(iconCompat, context);
                BigPictureApi31.setBigPictureIcon(bigPictureStyle, f);
            } else {
                int type = iconCompat.mType;
                // Only bitmap icons can be shown as big picture before API 31
                if ((type == -1 ? IconHelper.getType(iconCompat.mObj1) : type) == 1) {
                    IconCompat pictureIcon = this.picture;
                    int pictureType = pictureIcon.mType;
                    Bitmap a;
                    // With mType -1 the wrapped object is used only if it is a Bitmap; otherwise
                    // the picture is set to null.
                    if (pictureType == -1) {
                        Object obj = pictureIcon.mObj1;
                        a = obj instanceof Bitmap ? (Bitmap) obj : null;
                    } else if (pictureType == 1) {
                        a = (Bitmap) pictureIcon.mObj1;
                    } else {
                        if (pictureType != 5) {
                            throw new IllegalStateException("called getBitmap() on " + pictureIcon);
                        }
                        a = IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) pictureIcon.mObj1, true);
                    }
                    Notification.BigPictureStyle bigPictureStyle2 = BigPictureStyleApi.setBigPicture(bigPictureStyle, a);
                    bigPictureStyle = bigPictureStyle2;
                }
            }
        }
        if (this.largeIconSet) {
            if (this.largeIcon == null) {
                BigPictureStyleApi.setBigLargeIcon(bigPictureStyle, null);
            } else {
                Icon icon = IconHelper.toIcon(this.largeIcon, context);
                BigPictureIconApi.setLargeIconFromIcon(bigPictureStyle, icon);
            }
        }
        if (this.summaryTextSet) {
            BigPictureStyleApi.setSummaryText(bigPictureStyle, this.summaryText);
        }
        // These two values are reset on every call at API 31 and later, so the picture is hidden
        // while collapsed and carries no content description.
        if (sdk >= 31) {
            BigPictureApi31.setShowBigPictureWhenCollapsed(bigPictureStyle, false);
            BigPictureApi31.setContentDescription(bigPictureStyle, null);
        }
    }
}
