package com.brightcove.ssai;

import ad.vast.VastAd;

import java.util.HashMap;

import rules.TrackingUtils;

/**
 * Ends the started linear ad: fires when the playhead reaches its end or leaves it, and emits
 * "endLinear" and "adCompleted" (with the ad's insights).
 */
final class LinearRangeHandler implements RangeHandler {
    public final StartEndLinearEmitter emitter;

    LinearRangeHandler(StartEndLinearEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public boolean shouldFire(long start, long end) {
        VastAd ad = emitter.checker.current;
        if (!emitter.active.get() || ad == null) {
            return false;
        }
        return TrackingUtils.endsWithin(ad.getEndTime(), start, end) || end < ad.getStartTime() || end > ad.getEndTime();
    }

    @Override
    public void fire(long start, long end) {
        VastAd ad = emitter.checker.current;
        if (ad == null) {
            return;
        }
        emitter.active.set(false);
        emitter.checker.current = null;
        emitter.lastPosition = end;
        HashMap<String, Object> properties = StartEndLinearEmitter.buildAdMetadata(emitter, ad);
        emitter.getEventEmitter().emit("endLinear", properties);
        HashMap<String, Object> completed = new HashMap<>(properties);
        if (emitter.analytics != null && emitter.adBreak != null) {
            completed.put("adInsights", emitter.analytics.buildAdInsight("ad_complete", emitter.adBreak, ad));
        }
        emitter.getEventEmitter().emit("adCompleted", completed);
    }
}
