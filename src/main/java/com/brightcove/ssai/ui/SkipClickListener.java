package com.brightcove.ssai.ui;

import android.view.View;

import java.util.HashMap;

/**
 * A click on the skip button asks to skip the playing ad ("skipAd", with the ad's end); the
 * button counts down again for the next ad.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final SkipButtonHandler skipHandler;
    public final long adEndTime;

    public SkipClickListener(SkipButtonHandler skipHandler, long adEndTime) {
        this.skipHandler = skipHandler;
        this.adEndTime = adEndTime;
    }

    @Override
    public void onClick(View view) {
        view.setOnClickListener(null);
        skipHandler.setSkippable(false);
        skipHandler.countingDown = true;
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("adEndTime", adEndTime);
        skipHandler.eventEmitter.emit("skipAd", properties);
    }
}
