// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): a received push, kept as its bundle.
package com.urbanairship.push;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class PushMessage {
    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    /** The payload's value under key, as text, or null. */
    public String getExtra(String key) {
        Object value = pushBundle.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The drawable named by "com.urbanairship.icon", or defaultIcon when it names none. */
    public int getIcon(Context context, int defaultIcon) {
        String name = getExtra("com.urbanairship.icon");
        if (name != null) {
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return defaultIcon;
    }

    /** The raw sound resource named by "com.urbanairship.sound", or null when it names none. */
    public Uri getSound(Context context) {
        String name = getExtra("com.urbanairship.sound");
        if (name == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        return id == 0 ? null : Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
    }
}
