/*
 * Fills ad URL query parameters from the current player and app state. replaceMacros first adds
 * defaults to the caller's map for any keys it lacks. Then, for each key, it fills a {{NAME}}
 * placeholder or an empty key= already in the URL, or appends key=value. Finally it strips any
 * braces left behind. stringifyValues turns a map of mixed values into string values.
 */
package video.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MacroProcessor {
    public static final String TAG;
    /**
     * Maps each query key to the placeholder name expected inside {{ }}, such as w to WIDTH, so
     * w={{WIDTH}} can be replaced as a whole.
     */
    public static final EventParams macroNames;
    public BaseVideoView videoView;
    public String appName;

    static {
        final EventParams macroNames2 = new EventParams();
        macroNames2.put("w", "WIDTH");
        macroNames2.put("h", "HEIGHT");
        macroNames2.put("app_bundle", "APP_BUNDLE");
        macroNames2.put("app_name", "APP_NAME");
        macroNames2.put("cb", "CACHEBUSTER");
        macroNames2.put("desc", "DESCRIPTION");
        macroNames2.put("dur", "DURATION");
        macroNames2.put("ap", "AUTOPLAY");
        macroNames2.put("mute", "MUTE");
        macroNames2.put("kwds", "KEYWORDS");
        macroNames2.put("mid", "MEDIA_ID");
        macroNames2.put("vt", "ENCODED_VIDEO_TITLE");
        macroNames2.put("vid", "VIDEO_ID");
        macroNames2.put("content_id", "CONTENT_ID");
        macroNames2.put("content_title", "CONTENT_TITLE");
        macroNames2.put("content_livestream", "CONTENT_LIVESTREAM");
        macroNames2.put("language", "LANGUAGE");
        macroNames = macroNames2;
        TAG = MacroProcessor.class.getSimpleName();
    }

    /**
     * Builds a new map and leaves the input unmodified. Integer and Long become decimal text,
     * Boolean becomes 1 or 0, and String is kept; any other value, including null, is logged and
     * left out of the result.
     */
    public static HashMap stringifyValues(final HashMap hashMap) {
        final HashMap<String, String> hashMap2 = new HashMap<String, String>();
        for (final Map.Entry<String, ?> entry : (Set<Map.Entry<String, ?>>) hashMap.entrySet()) {
            if (entry.getValue() instanceof Integer) {
                final Integer n = (Integer)entry.getValue();
                hashMap2.put(entry.getKey(), new StringBuilder().append(n).toString());
            }
            else if (entry.getValue() instanceof Long) {
                final Long n2 = (Long)entry.getValue();
                hashMap2.put(entry.getKey(), new StringBuilder().append(n2).toString());
            }
            else if (entry.getValue() instanceof Boolean) {
                final Boolean b = (Boolean)entry.getValue();
                hashMap2.put(entry.getKey(), b ? "1" : "0");
            }
            else if (entry.getValue() instanceof String) {
                final String s = (String)entry.getValue();
                hashMap2.put(entry.getKey(), s);
            }
            else {
                Log.e(MacroProcessor.TAG, "Unknown type found for macro replacement on Key: " + entry.getKey() + "with value: " + entry.getValue());
            }
        }
        return hashMap2;
    }

    /**
     * Mutates the passed map, so the added defaults stay in it after the call. Values the caller
     * already supplied always win over the defaults.
     */
    public final String replaceMacros(String concat, final HashMap hashMap) {
        final Video videoObj = this.videoView != null ? this.videoView.getCurrentVideo() : null;
        // Without a video view only cb gets a default; the player-based keys are filled only when
        // a view is set.
        if (this.videoView != null) {
            if (!hashMap.containsKey("w")) {
                hashMap.put("w", new StringBuilder().append(this.videoView.getWidth()).toString());
            }
            if (!hashMap.containsKey("h")) {
                hashMap.put("h", new StringBuilder().append(this.videoView.getHeight()).toString());
            }
            if (!hashMap.containsKey("app_bundle")) {
                final Context context = this.videoView.getContext();
                hashMap.put("app_bundle", (context.getPackageName() != null) ? context.getPackageName() : "");
            }
            if (!hashMap.containsKey("app_name")) {
                // The name is looked up once per instance. It comes first from the app's default
                // preferences file, then, if missing or empty, from the application label, which
                // is saved back so later instances read it from preferences.
                if (this.appName == null) {
                    final Context context2 = this.videoView.getContext();
                    final SharedPreferences sharedPreferences = context2.getSharedPreferences(context2.getPackageName() + "_preferences", 0);
                    if (sharedPreferences.contains("appName")) {
                        this.appName = sharedPreferences.getString("appName", "");
                    }
                    if (TextUtils.isEmpty((CharSequence)this.appName)) {
                        this.appName = context2.getApplicationInfo().loadLabel(context2.getPackageManager()).toString();
                        sharedPreferences.edit().putString("appName", this.appName).apply();
                    }
                }
                hashMap.put("app_name", this.appName);
            }
            if (!hashMap.containsKey("desc")) {
                hashMap.put("desc", (videoObj != null) ? videoObj.getDescription() : "");
            }
            if (!hashMap.containsKey("dur")) {
                // Duration as returned by getDurationLong, written as decimal text; empty when
                // there is no current video.
                hashMap.put("dur", (videoObj != null) ? new StringBuilder().append(videoObj.getDurationLong()).toString() : "");
            }
            if (!hashMap.containsKey("ap")) {
                hashMap.put("ap", "");
            }
            if (!hashMap.containsKey("mute")) {
                // The cast requires the view's display to be an ExoPlayer display component. mute
                // is 1 only when that player reports the device muted, otherwise 0.
                final ExoPlayerVideoDisplayComponent videoDisplayComponent = (ExoPlayerVideoDisplayComponent) this.videoView.getVideoDisplay();
                String s = "0";
                if (videoDisplayComponent != null && videoDisplayComponent.getExoPlayer() != null
                        && videoDisplayComponent.getExoPlayer().isDeviceMuted()) {
                    s = "1";
                }
                hashMap.put("mute", s);
            }
            if (!hashMap.containsKey("kwds")) {
                List<String> tags2 = null;
                if (videoObj != null) {
                    final List<String> tags = (List<String>)videoObj.getProperties().get(("tags"));
                    tags2 = tags;
                }
                String s = null;
                if (tags2 != null && !tags2.isEmpty()) {
                    // List toString gives bracketed text, so tags a and b become [a, b].
                    s = tags2.toString();
                }
                else {
                    s = "";
                }
                hashMap.put("kwds", s);
            }
            if (!hashMap.containsKey("mid")) {
                hashMap.put("mid", (videoObj != null) ? videoObj.getId() : "");
            }
            if (!hashMap.containsKey("vt")) {
                hashMap.put("vt", (videoObj != null) ? videoObj.getName() : "");
            }
            if (!hashMap.containsKey("vid")) {
                hashMap.put("vid", (videoObj != null) ? videoObj.getId() : "");
            }
            if (!hashMap.containsKey("content_id")) {
                hashMap.put("content_id", (videoObj != null) ? videoObj.getId() : "");
            }
            if (!hashMap.containsKey("content_title")) {
                hashMap.put("content_title", (videoObj != null) ? videoObj.getName() : "");
            }
            if (!hashMap.containsKey("content_livestream")) {
                // getPlayback() is dereferenced directly, so the view must have a playback object
                // at this point.
                final String s2 = this.videoView.getPlayback().isLive() ? "1" : "0";
                hashMap.put("content_livestream", s2);
            }
            if (!hashMap.containsKey("language")) {
                hashMap.put("language", Locale.getDefault().getLanguage());
            }
        }
        if (!hashMap.containsKey("cb")) {
            // Cache buster in whole seconds since the epoch, so two calls within the same second
            // get the same value.
            String s3 = new StringBuilder().append( System.currentTimeMillis() / 1000L ).toString();
            hashMap.put("cb", s3);
        }
        // Map iteration order decides the order in which appended parameters appear.
        for (final Map.Entry<String, ?> entry : (Set<Map.Entry<String, ?>>) hashMap.entrySet()) {
            if (concat.contains(entry.getKey() + "=")) {
                if (macroNames.containsKey(entry.getKey())) {
                    // With w=640, ad?w={{WIDTH}} becomes ad?w=640. If the URL holds w= followed by
                    // anything other than that exact placeholder, nothing is replaced and the text
                    // stays as it is.
                    concat = concat.replace(entry.getKey() + "={{" + macroNames.get(entry.getKey()) + "}}", entry.getKey() + "=" + entry.getValue());
                }
                else {
                    // Keys without a placeholder name get the value inserted after every
                    // occurrence of key=; with mute 1, mute=& becomes mute=1&.
                    concat = concat.replace(entry.getKey() + "=", entry.getKey() + "=" + entry.getValue());
                }
            } else if (concat.contains("?")) {
                // Keys absent from the URL are appended, using ? only when the URL has none yet.
                // With cb=42, ad becomes ad?cb=42, and each later key is added with &.
                concat += "&" + entry.getKey() + "=" + entry.getValue();
            } else {
                concat += "?" + entry.getKey() + "=" + entry.getValue();
            }
        }
        // Clears unfilled placeholders. {{WIDTH}} first matches as {{WIDTH}, and the second pass
        // removes the leftover }, so w={{WIDTH}} ends as w=.
        return concat.replaceAll("\\{[^}]+\\}", "").replaceAll("\\}", "");
    }


}
