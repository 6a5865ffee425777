// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.playback;

import com.brightcove.player.display.VideoDisplayComponent;

/** The display's playback engine; destroying it stops the display's clock. */
public class ExoMediaPlayback {
    private final VideoDisplayComponent display;

    public ExoMediaPlayback(VideoDisplayComponent display) {
        this.display = display;
    }

    /** Whether the display plays a live stream. */
    public boolean isLive() {
        return display.isLive();
    }

    public void destroyPlayer() {
        display.release();
    }
}
