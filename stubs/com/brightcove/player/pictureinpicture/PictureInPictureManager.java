// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.pictureinpicture;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.brightcove.player.view.BaseVideoView;

/**
 * Puts the registered activity into picture-in-picture when the user leaves it while its video
 * plays, and tells the video view's listeners when the mode changes
 * ("didEnterPictureInPictureMode", "didExitPictureInPictureMode").
 */
public final class PictureInPictureManager {
    private static final PictureInPictureManager INSTANCE = new PictureInPictureManager();

    private Activity activity;
    private BaseVideoView videoView;

    private PictureInPictureManager() {
    }

    public static PictureInPictureManager getInstance() {
        return INSTANCE;
    }

    public void registerActivity(Activity activity, BaseVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    /** Forgets the activity (and its video view) if it is the registered one; null forgets any. */
    public void unregisterActivity(Activity activity) {
        if (activity == null || activity == this.activity) {
            this.activity = null;
            this.videoView = null;
        }
    }

    public void onUserLeaveHint() {
        if (activity == null || videoView == null || !videoView.isPlaying() || Build.VERSION.SDK_INT < 26) {
            return;
        }
        try {
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        } catch (IllegalStateException e) {
            Log.w("PictureInPictureManager", "Picture-in-picture is not available", e);
        }
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (videoView != null) {
            videoView.getEventEmitter().emit(isInPictureInPictureMode
                    ? "didEnterPictureInPictureMode" : "didExitPictureInPictureMode");
        }
    }
}
