package com.brightcove.ssai.ui;

import android.view.View;
import android.widget.TextView;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;

/**
 * Listener to initialize our Ads Controlbar
 */
public final class ControlBarInitListener implements EventListener {
    public final BaseVideoView videoView;
    public final AdOverlayHandler adOverlayHandler;

    public ControlBarInitListener(AdOverlayHandler adOverlayHandler, BaseVideoView videoView) {
        this.adOverlayHandler = adOverlayHandler;
        this.videoView = videoView;
    }

    @Override
    public final void processEvent(Event event) {
        // Runs on every "controlBarCreated", so the views are looked up again whenever the
        // controller is rebuilt.
        ControlBarHandler controlBarHandler = adOverlayHandler.controlBarHandler;

        // Look up the ad text views in the newly created control bar.
        View view = videoView;

        // Searched from the whole video view, where the control bar lives, not inside the overlay.
        // Either view may be null when the layout lacks the id.
        controlBarHandler.primaryControlView = (TextView) view.findViewById(2131362723);
        controlBarHandler.secondaryControlView = (TextView) view.findViewById(2131362729);

        // Set the current values according to our current state.
        controlBarHandler.updateVisibility();
    }
}
