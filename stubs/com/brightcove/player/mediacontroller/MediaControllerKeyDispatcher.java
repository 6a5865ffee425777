// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.mediacontroller;

import android.view.KeyEvent;

/** Gets the key events of the media controller first; true consumes the event. */
public interface MediaControllerKeyDispatcher {
    boolean dispatchKeyEvent(KeyEvent event);
}
