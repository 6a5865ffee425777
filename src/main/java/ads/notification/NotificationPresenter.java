/*
 * Builds and posts one local notification when run. It downloads an optional large icon, picks a
 * title, text and small icon, and registers a channel on API 26 and above. It also sets a tap
 * action that opens the app's launch activity. The constructor only captures inputs and system
 * services; all the work, including the blocking image download, happens in run. Failed image,
 * label or icon steps are logged and skipped, while any other throw stops the post and is only
 * logged.
 */
package ads.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.URL;
import java.net.URLConnection;

import app.logging.LogUtils;

import app.logging.LogLevel;
import app.logging.Logger2;

public final class NotificationPresenter implements Runnable {
    public final Context context;
    public final String imageUrl;
    public final String title;
    public final String text;
    public final int iconResId;
    public final NotificationChannel channel;
    /**
     * Decoded image from imageUrl, set by run; it stays null when there is no URL or the download
     * or decode fails.
     */
    public Bitmap largeIcon;
    /**
     * Title actually shown, set by run: the given title, otherwise the app label or "Unknown".
     */
    public String contentTitle;
    public final PackageManager packageManager;
    public final NotificationManager notificationManager;

    public NotificationPresenter(Context context, String imageUrl, String title, String text, int iconResId) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.title = title;
        this.text = text;
        this.iconResId = iconResId;
        // From API 26 a notification shows only on a channel.
        this.channel = Build.VERSION.SDK_INT >= 26 ? new NotificationChannel("obleno_interactive_ads", "Interactive ads", NotificationManager.IMPORTANCE_DEFAULT) : null;
        this.largeIcon = null;
        this.contentTitle = null;
        this.packageManager = context.getPackageManager();
        // "notification" is the Context.NOTIFICATION_SERVICE name.
        this.notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
    }

    @Override // java.lang.Runnable
    public void run() {
        String contentTitle;
        try {
            if (imageUrl != null && !imageUrl.isEmpty()) {
                try {
                    // The whole stream is decoded synchronously on the calling thread; any
                    // exception here is caught below and leaves largeIcon null.
                    this.largeIcon = BitmapFactory.decodeStream(((URLConnection) FirebasePerfUrlConnection.instrument(new URL(imageUrl).openConnection())).getInputStream());
                } catch (Exception e) {
                    Logger2.log(LogLevel.ERRORS, "IxteNex", "Error getting notification bitmap: " + e.getMessage());
                }
            }
            ApplicationInfo applicationInfo = null;
            if (this.title != null && !this.title.isEmpty()) {
                contentTitle = this.title;
            } else {
                try {
                    applicationInfo = this.packageManager.getApplicationInfo(this.context.getApplicationInfo().packageName, 0);
                } catch (PackageManager.NameNotFoundException e2) {
                    Logger2.log(LogLevel.ERRORS, "IxteNex", LogUtils.newBuilder("Package name not found: ").append(e2.getMessage()).toString());
                }
                // Without a given title, the app's label is used, or "Unknown" when the package
                // lookup failed.
                contentTitle = applicationInfo != null ? (String) this.packageManager.getApplicationLabel(applicationInfo) : "Unknown";
            }
            this.contentTitle = contentTitle;
            Notification.Builder builder = new Notification.Builder(this.context);
            if (this.text != null && !this.text.isEmpty()) {
                builder.setContentText(this.text);
            }
            builder.setContentTitle(this.contentTitle);
            if (this.largeIcon != null) {
                builder.setLargeIcon(this.largeIcon);
            }
            // A non-positive id means none was given, so the app's own icon from its
            // ApplicationInfo is used; if that lookup fails, the builder gets no small icon.
            if (this.iconResId > 0) {
                builder.setSmallIcon(this.iconResId);
            } else {
                try {
                    builder.setSmallIcon(this.packageManager.getApplicationInfo(this.context.getApplicationContext().getPackageName(), 128).icon);
                } catch (Exception e3) {
                    Logger2.log(LogLevel.ERRORS, "IxteNex", "Error setting notification icon: " + e3.getMessage());
                }
            }
            if (Build.VERSION.SDK_INT >= 26 && this.channel != null) {
                // Creating a channel whose id already exists does not duplicate it, so this can
                // run on every post.
                notificationManager.createNotificationChannel(this.channel);
                builder.setChannelId(this.channel.getId());
            }
            // Millisecond time truncated to int plus 0 to 99 at random, so close posts rarely
            // share an id. The same number is the PendingIntent request code, which gives each
            // notification its own tap intent.
            int notificationId = ((int) System.currentTimeMillis()) + ((int) (Math.random() * 100.0d));
            Intent launchIntentForPackage = this.packageManager.getLaunchIntentForPackage(this.context.getPackageName());
            // If the package has no launch intent, this throws and the outer catch only logs it.
            launchIntentForPackage.setFlags(603979776);
            // FLAG_UPDATE_CURRENT lets a matching pending intent take the new intent's extras;
            // FLAG_IMMUTABLE is required from API 31.
            builder.setContentIntent(PendingIntent.getActivity(this.context, notificationId, launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // Tapping the notification also dismisses it.
            builder.setAutoCancel(true);
            notificationManager.notify(notificationId, builder.build());
        } catch (Throwable th) {
            // Any throw above ends here, so nothing propagates to the thread that called run.
            StringBuilder messageAppend = LogUtils.newBuilder("Error showing notification with reason: ");
            LogUtils.appendException(": ", messageAppend, th);
            LogUtils.logException("IxteNex", messageAppend, th);
        }
    }
}
