package com.brightcove.ssai.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brightcove.player.event.EventEmitter;

/**
 * The overlay's skip button: counting down until the ad may be skipped, then focusable and
 * highlighted. (The SSAI plugin's skip handler, which R8 merged into TypedHolder as its kind 0;
 * TypedHolder stays out of the build.)
 */
public final class SkipButtonHandler {
    public final TextView skipView;
    public final EventEmitter eventEmitter;
    public boolean countingDown;

    public SkipButtonHandler(View overlayView, EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
        skipView = overlayView.findViewById(com.prilano.citynews.R.id.video_ad_skip);
        setSkippable(false);
        countingDown = true;
    }

    /** A skippable button takes the focus and a white glow; otherwise a small grey shadow. */
    public void setSkippable(boolean skippable) {
        if (skipView == null) {
            return;
        }
        if (skippable) {
            skipView.setFocusable(true);
            skipView.requestFocus();
            skipView.setShadowLayer(6.5f, 0.0f, 0.0f, Color.WHITE);
        } else {
            skipView.clearFocus();
            skipView.setShadowLayer(1.5f, -1.0f, 1.0f, Color.LTGRAY);
        }
        skipView.invalidate();
    }
}
