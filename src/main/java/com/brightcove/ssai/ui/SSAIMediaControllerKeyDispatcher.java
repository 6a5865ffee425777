/*
 * Reacts to key releases by emitting showMediaControls. The exception is a D-pad center release
 * while a particular focus view holds focus.
 */
package com.brightcove.ssai.ui;

import android.view.KeyEvent;
import android.view.View;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.MediaControllerKeyDispatcher;

@Emits(events = {
        "showMediaControls"
})
@ListensFor(events = {
})
final class SSAIMediaControllerKeyDispatcher extends AbstractComponent implements
        MediaControllerKeyDispatcher {
    public final View focusView;

    public SSAIMediaControllerKeyDispatcher(View parentView, EventEmitter eventEmitter) {
        super(eventEmitter, SSAIMediaControllerKeyDispatcher.class);
        // May be null if the layout lacks this view. dispatchKeyEvent then treats it as unfocused.
        this.focusView = parentView.findViewById(2131362724);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Key-down events emit nothing.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Only show the controls when the focus view does not hold the focus.
                if (focusView == null || !focusView.hasFocus()) {
                    eventEmitter.emit("showMediaControls");
                }
            } else {
                eventEmitter.emit("showMediaControls");
            }
        }
        // Always reports the key event as not consumed.
        return false;
    }
}
