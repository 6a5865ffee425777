/*
 * Emits linear ad start and end events against one timeline. Setup registers its checker and range
 * handler with the progress tracker, and getHandler and isActive let processEvent fire the handler
 * directly while the ticker is stopped. It handles "skipAd" itself through a SkipAdListener.
 * active, adBreak, lastPosition and analytics are public mutable state; setup assigns analytics
 * after construction.
 */
package com.brightcove.ssai;

import ad.vast.AdTimeline;
import ad.vast.VastAd;
import timeline.Timeline;

import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.ssai.analytics.SSAIAnalytics;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@Emits(events = {"adStarted", "adCompleted", "startLinear", "endLinear"})
@ListensFor(events = {"skipAd", "seekTo"})
class StartEndLinearEmitter extends BaseEmitter {
    public final LinearRangeHandler handler;
    public final LinearChecker checker;
    public final AtomicBoolean active = new AtomicBoolean(false);
    public SSAIAnalytics analytics;
    public AdTimeline adBreak;
    public long lastPosition;
    public final Timeline timeSource;

    public StartEndLinearEmitter(EventEmitter eventEmitter, Timeline timeline) {
        super(eventEmitter, StartEndLinearEmitter.class);
        // The checker and handler receive this before timeSource is assigned, so their
        // constructors would see a null timeline if they read it.
        checker = new LinearChecker(this);
        handler = new LinearRangeHandler(this);
        this.timeSource = timeline;
        addListener("skipAd", new SkipAdListener(this, 0));
    }


    @Override
    public final RangeHandler getHandler() {
        return handler;
    }

    @Override
    public final boolean isActive() {
        return active.get();
    }

    // Collects "adId", "adTitle" and "vastLinear", taken from the ad's extension, into a new map;
    // the ctx argument is not read.
    public static HashMap<String, Object> buildAdMetadata(StartEndLinearEmitter ctx, VastAd ad) {
        HashMap<String, Object> adProps = new HashMap<>();
        adProps.put("adId", ad.getId());
        adProps.put("adTitle", ad.getTitle());
        adProps.put("vastLinear", ad.getAdExtension());
        return adProps;
    }


}
