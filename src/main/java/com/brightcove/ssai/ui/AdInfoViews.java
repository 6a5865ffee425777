/*
 * Looks up the countdown and click-through text views inside an overlay view and keeps them with
 * the event emitter that click handlers use. applyState then shows or hides the countdown view
 * from a control bar state.
 */
package com.brightcove.ssai.ui;

import android.view.View;
import android.widget.TextView;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.util.Objects;

/**
 * This class holds a group of related views.
 */
public final class AdInfoViews implements AdStateListener {
    public final TextView countdownView;
    public final TextView clickThroughView;
    public final EventEmitter emitter;

    /**
     * Both arguments must be non-null. Either view lookup may still return null, which applyState
     * allows for the countdown view.
     */
    public AdInfoViews(View rootView, EventEmitter eventEmitter) {
        Objects.requireNonNull(rootView, "Parent View cannot be null");
        this.emitter = Objects.requireNonNull(eventEmitter, "EventEmitter should not be null");

        // Hook up adInfoView.
        countdownView = (TextView) rootView.findViewById(2131362721);
        clickThroughView = (TextView) rootView.findViewById(2131362722);
    }

    @Override
    public final void applyState(ControlBarState controlBarState) {
        // Visibility follows the state's clickThroughVisible flag.
        if (countdownView != null) {
            countdownView.setVisibility(controlBarState.clickThroughVisible ? View.VISIBLE : View.GONE);
        }
    }
}
