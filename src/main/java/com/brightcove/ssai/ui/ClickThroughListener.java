/*
 * Opens the click-through target of a companion when its text view is clicked, reporting the click
 * on the AdInfoViews emitter first.
 */
package com.brightcove.ssai.ui;

import ad.vast.CompanionAd;
import ad.vast.TrackingEntry;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

/**
 * Called when the clickThrough text is clicked.
 */
public final class ClickThroughListener implements View.OnClickListener {
    /**
     * The companion whose resource entry supplies the URI to open and the label logged on failure.
     */
    public final CompanionAd linearAd;
    public final AdInfoViews adInfoViews;

    public ClickThroughListener(AdInfoViews adInfoViews, CompanionAd linearAd) {
        this.adInfoViews = adInfoViews;
        this.linearAd = linearAd;
    }

    @Override
    public final void onClick(View learnMore) {
        TrackingEntry entry = linearAd.resource;

        // clickLinearCreative, carrying the companion under creativeClicks, is emitted before the
        // activity starts, so it fires even when the launch then fails. Any exception, including a
        // missing browser, is only logged.
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("creativeClicks", linearAd);
            adInfoViews.emitter.emit("clickLinearCreative", properties);

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(entry.uri.toString()));
            adInfoViews.clickThroughView.getContext().startActivity(i);
        } catch (Exception e) {
            String identifier = entry.label;
            String errorMsg = "Could not start the browser on URL: " + entry.uri + "," +
                    "for <ClickThrough> with identifier '" + identifier + "'.";
            Log.e("b", errorMsg, e);
        }
    }
}
