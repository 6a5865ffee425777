// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import android.view.View;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;

/**
 * The player's control bar. Its layout comes from the current MediaControllerConfig: on
 * "setMediaControllerConfig" the config's layout is inflated into the video view, on
 * "restoreDefaultMediaController" the default (none here) comes back; each time it emits
 * "controlBarCreated". show() and hide() emit "didShowMediaControls" and "didHideMediaControls".
 */
public class BrightcoveMediaController {
    private final BaseVideoView videoView;
    private final EventEmitter eventEmitter;
    private MediaControllerConfig config = new MediaControllerConfig.Builder().build();
    private View controlBar;
    private boolean showing;
    private boolean showControllerEnabled = true;

    public BrightcoveMediaController(BaseVideoView videoView) {
        this.videoView = videoView;
        this.eventEmitter = videoView.getEventEmitter();
        eventEmitter.on("setMediaControllerConfig", this::onConfig);
        eventEmitter.on("restoreDefaultMediaController", this::onConfig);
    }

    public void addListener(String eventType, EventListener listener) {
        eventEmitter.on(eventType, listener);
    }

    public MediaControllerConfig getMediaControllerConfig() {
        return config;
    }

    public View getControlBar() {
        return controlBar;
    }

    private void onConfig(Event event) {
        Object value = event.properties.get("mediaControllerConfig");
        config = value instanceof MediaControllerConfig ? (MediaControllerConfig) value : new MediaControllerConfig.Builder().build();
        if (controlBar != null) {
            videoView.removeView(controlBar);
            controlBar = null;
        }
        if (config.getLayoutId() != 0) {
            controlBar = LayoutInflater.from(videoView.getContext()).inflate(config.getLayoutId(), videoView, false);
            videoView.addView(controlBar);
        }
        eventEmitter.emit("controlBarCreated");
        if (config.isShowControlsOnCreation()) {
            show();
        } else {
            hide();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the controls, unless they were turned off with setShowControllerEnable(false). */
    public void show() {
        if (!showControllerEnabled) {
            return;
        }
        showing = true;
        if (controlBar != null) {
            controlBar.setVisibility(View.VISIBLE);
        }
        eventEmitter.emit("didShowMediaControls", new HashMap<>());
    }

    public void hide() {
        showing = false;
        if (controlBar != null) {
            controlBar.setVisibility(View.GONE);
        }
        eventEmitter.emit("didHideMediaControls", new HashMap<>());
    }

    /** false hides the controls and keeps them hidden. */
    public void setShowControllerEnable(boolean enable) {
        showControllerEnabled = enable;
        if (!enable && showing) {
            hide();
        }
    }

    public boolean isShowControllerEnable() {
        return showControllerEnabled;
    }
}
