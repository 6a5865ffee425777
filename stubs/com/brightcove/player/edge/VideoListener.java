// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import java.util.List;

/** Told of the video a Catalog request found, or of why it found none. */
public abstract class VideoListener {
    public abstract void onVideo(Video video);

    /** The request failed; the default logs the errors. */
    public void onError(List<CatalogError> errors) {
        for (CatalogError error : errors) {
            android.util.Log.e("VideoListener", error.getMessage(), error.getError());
        }
    }
}
