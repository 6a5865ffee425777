package app.plugin;

import com.brightcove.player.model.Video;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the custom data the cast receiver gets with a video. */
public interface ConfigBuilder {
    JSONObject buildConfig(Video video) throws JSONException;
}
