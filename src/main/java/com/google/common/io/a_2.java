/*
 * Static helpers that each wrap one platform call and share no state. The methods a and b use the
 * same notification channel id, so once a channel built by b is registered on the manager, a finds
 * it.
 */
package com.google.common.io;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;
import android.view.View;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

public abstract class a_2 {
    public static NotificationChannel a(NotificationManager manager) {
        // Null if no channel with this id exists yet.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel b(String str) {
        // The id matches the one a looks up; str is the channel name and 3 its importance.
        return new NotificationChannel(
            "fcm_fallback_notification_channel",
            str,
            3);
    }

    public static Path j(Path path, FileAttribute<?>[] attributeArr) throws IOException {
        // A null prefix lets the file system choose the whole directory name.
        return java.nio.file.Files.createTempDirectory(
            path, (String) null, attributeArr);
    }

    public static Set<PosixFilePermission> s() {
        // The owner may read and write; group and others get nothing.
        return PosixFilePermissions.fromString("rw-------");
    }

    public static void u(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void v(StrictMode.ThreadPolicy.Builder detectAll) {
        detectAll.detectUnbufferedIo();
    }

    public static void w(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
