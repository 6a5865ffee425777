// Stand-in for the Brightcove Cast plugin for Android (com.brightcove.player:android-cast-plugin), which no public registry serves.
package com.brightcove.cast;

import android.content.Context;
import android.util.Log;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import app.plugin.ConfigBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The Google Cast plugin. It registers as the "cast" plugin and keeps the video that plays with
 * the custom data a receiver would get for it (from the options' config builder). No Cast device
 * or framework is reachable here, so no session ever starts.
 */
public class GoogleCastComponent extends AbstractComponent {
    private final Builder options;
    private JSONObject customData;

    public GoogleCastComponent(Builder options) {
        super(options.eventEmitter, GoogleCastComponent.class);
        this.options = options;
        addListener("didSetVideo", event -> onVideo((Video) event.properties.get("video")));
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("pluginName", "cast");
        eventEmitter.emit("registerPlugin", properties);
    }

    private void onVideo(Video video) {
        customData = null;
        if (video == null || options.licenseConfigBuilder == null) {
            return;
        }
        try {
            customData = options.licenseConfigBuilder.buildConfig(video);
        } catch (JSONException | RuntimeException e) {
            Log.e("GoogleCastComponent", "Could not build the cast custom data", e);
        }
    }

    /** The custom data a cast session would send for the current video; null before one is set. */
    public JSONObject getCustomData() {
        return customData;
    }

    /** The plugin's options, as the app sets them. */
    public static class Builder {
        public EventEmitter eventEmitter;
        public Context context;
        public boolean autoHandleAudioFocus;
        public boolean useMediaRouteButton;
        public ConfigBuilder licenseConfigBuilder;
    }
}
