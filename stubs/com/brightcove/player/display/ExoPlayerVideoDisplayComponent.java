// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.display;

import com.brightcove.player.event.EventEmitter;

public class ExoPlayerVideoDisplayComponent extends VideoDisplayComponent {
    private boolean allowHlsChunklessPreparation = true;

    public ExoPlayerVideoDisplayComponent(EventEmitter eventEmitter) {
        super(eventEmitter);
    }

    public void setAllowHlsChunklessPreparation(boolean allow) {
        this.allowHlsChunklessPreparation = allow;
    }

    /** The display's ExoPlayer; none here, where the display plays on a clock without a decoder. */
    public androidx.media3.common.Player getExoPlayer() {
        return null;
    }

    public boolean isAllowHlsChunklessPreparation() {
        return allowHlsChunklessPreparation;
    }
}
