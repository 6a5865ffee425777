package app.model;

import java.util.Map;

/**
 * The cast receiver's playback configuration that LicenseConfigBuilder serializes with Gson: the
 * chosen text and audio tracks.
 */
public final class LicenseConfig {
    public final Map<String, String> playbackOptions;

    public LicenseConfig(Map<String, String> playbackOptions) {
        this.playbackOptions = playbackOptions;
    }
}
