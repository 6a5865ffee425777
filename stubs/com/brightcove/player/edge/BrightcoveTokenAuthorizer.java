// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.edge;

import android.net.Uri;

import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

/** Finds a video's playback authorization token (the bcov_auth query parameter) and puts it back. */
public class BrightcoveTokenAuthorizer {
    public static final String PARAM = "bcov_auth";

    /** The token of the first source URL carrying one; null when none does. */
    public String findAuthorizationToken(Video video) {
        for (SourceCollection collection : video.getSourceCollections().values()) {
            for (Source source : collection.getSources()) {
                String url = source.getUrl();
                if (url != null) {
                    String token = Uri.parse(url).getQueryParameter(PARAM);
                    if (token != null && !token.isEmpty()) {
                        return token;
                    }
                }
            }
        }
        return null;
    }

    /** Adds the token to every source URL of the video that lacks it. */
    public void configure(Video video, String token) {
        for (SourceCollection collection : video.getSourceCollections().values()) {
            for (Source source : collection.getSources()) {
                String url = source.getUrl();
                if (url != null && Uri.parse(url).getQueryParameter(PARAM) == null) {
                    source.getProperties().put("url", Uri.parse(url).buildUpon().appendQueryParameter(PARAM, token).build().toString());
                }
            }
        }
    }
}
