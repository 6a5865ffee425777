/*
 * Routes a click to one of three static handlers chosen by actionId, casting the stored target to
 * the type that handler expects.
 */
package com.brightcove.ssai.ui;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.prilano.feature.videoplayer.VideoPlayerActivity;

/**
 * Click listener that forwards the click to one of several targets, chosen by index.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;


    public DelegatingClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A target of the wrong type for its id fails with ClassCastException. Every id other than
        // 0 and 1 goes to the default branch.
        switch (actionId) {
            case 0:
                AdOverlayHandler.toggleMediaController((AdOverlayHandler)target);
                return;
            case 1:
                MaterialDatePicker.g((MaterialDatePicker)target, view);
                return;
            default:
                VideoPlayerActivity.handleViewClick((VideoPlayerActivity)target, view);
                return;
        }
    }
}
