/*
 * Turns a Video into a player DRM configuration JSON object. Track choices from the video's
 * properties become playback options in a LicenseConfig, which Gson serializes. When no resolver
 * result is made, a Widevine keySystems entry built from the video's "defaultUrl" property is
 * appended. The context field must be set before buildConfig, which dereferences it.
 */
package app.drm;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.brightcove.player.model.Video;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.LicenseConfig;
import app.plugin.ConfigBuilder;
import app.tasks.TaskResult;

/**
 * Builder of DRM License configuration objects.
 */
public final class LicenseConfigBuilder implements ConfigBuilder {
  public Context context;
  public String customerId;
  public String accountId;
  /**
   * serializeNulls keeps null LicenseConfig fields in the output as JSON nulls instead of dropping
   * them.
   */
  public static final Gson GSON = new GsonBuilder().serializeNulls().create();

  /**
   * Builds a DRM configuration JSON object from a video.
   */
  public final JSONObject buildConfig(Video video) throws JSONException {
    TaskResult resolverResult = null;
    // A result is made only when the video has an id and customerId or accountId is non-empty; it
    // then suppresses the keySystems block below.
    if (!TextUtils.isEmpty(video.getId()) &&
        (!TextUtils.isEmpty(customerId) || !TextUtils.isEmpty(accountId))) {
      if (!TextUtils.isEmpty(null)) {
        Object shared = TaskResult.DEFAULT;
        video.getId();
        resolverResult = new TaskResult(24);
      } else {
        Object shared = TaskResult.DEFAULT;
        video.getId();
        resolverResult = new TaskResult(24);
      }
    }

    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    Map<String, String> playbackOptions = new HashMap<>();
    // Only present keys are copied, e.g. a selectedAudioTrack property of "en" yields an "audio"
    // option of "en"; a non-String value fails the cast.
    if (video.getProperties().containsKey("selectedTextTrackLabel")) {
      String selectedTextTrack = (String) video.getProperties().get("selectedTextTrackLabel");
      playbackOptions.put("text", selectedTextTrack);
    }
    if (video.getProperties().containsKey("selectedAudioTrack")) {
      String selectedAudioTrack = (String) video.getProperties().get("selectedAudioTrack");
      playbackOptions.put("audio", selectedAudioTrack);
    }

    LicenseConfig config;
    JSONObject jsonKeySystems = null;
    if (resolverResult != null) {
      config = new LicenseConfig(playbackOptions);
    } else {
      config = new LicenseConfig(playbackOptions);
      Object offlineLicenseUrl = video.getProperties().get("defaultUrl");

      // An absent or non-String value skips keySystems silently; only an empty string logs the
      // error below.
      if (offlineLicenseUrl instanceof String) {
        if (!TextUtils.isEmpty((String) offlineLicenseUrl)) {
          try {
            JSONObject client = new JSONObject();
            client.putOpt("license_url", offlineLicenseUrl);
            jsonKeySystems = new JSONObject();
            jsonKeySystems.putOpt("com.widevine.alpha", client);
          } catch (JSONException e) {
            // keySystems keeps whatever was built before the failure
          }
        } else {
          Log.e("a", "Remote license URL was null. Not creating a keySystems JSON object.");
        }
      }
    }

    // Round-tripping through a Gson string gives an org.json object that keySystems can be added
    // to.
    String jsonStr = GSON.toJson(config);
    JSONObject json = new JSONObject(jsonStr);
    if (jsonKeySystems != null) {
      json.putOpt("keySystems", jsonKeySystems);
    }

    if(!TextUtils.isEmpty(null)) {
      json.putOpt("playerUrl", null);
    }

    return json;
  }

}
