// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public final class SDKUtils {
    private SDKUtils() {
    }

    /** Whether the device runs as a TV (UI mode type television). */
    public static boolean checkTvMode(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
