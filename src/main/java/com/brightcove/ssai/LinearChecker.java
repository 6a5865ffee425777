package com.brightcove.ssai;

import ad.vast.AdTimeline;
import ad.vast.VastAd;

import java.util.HashMap;

/**
 * Starts a linear ad: fires when the playhead is on a linear ad other than the one started last,
 * and emits "startLinear" and "adStarted" (with the ad's insights).
 */
final class LinearChecker implements AdTrigger {
    public final StartEndLinearEmitter emitter;
    public VastAd current;

    LinearChecker(StartEndLinearEmitter emitter) {
        this.emitter = emitter;
    }

    VastAd linearAdAt(long position) {
        AdTimeline pod = emitter.timeSource.getAdTimeline(position);
        VastAd ad = pod == null ? null : pod.findAd(position);
        return ad != null && ad.isLinear() ? ad : null;
    }

    @Override
    public boolean shouldFire(long start, long end) {
        VastAd ad = linearAdAt(end);
        return ad != null && (!emitter.active.get() || ad != current);
    }

    @Override
    public void fire(long start, long end) {
        VastAd ad = linearAdAt(end);
        if (ad == null) {
            return;
        }
        current = ad;
        emitter.adBreak = emitter.timeSource.getAdTimeline(end);
        emitter.lastPosition = end;
        emitter.active.set(true);
        HashMap<String, Object> properties = StartEndLinearEmitter.buildAdMetadata(emitter, ad);
        emitter.getEventEmitter().emit("startLinear", properties);
        HashMap<String, Object> started = new HashMap<>(properties);
        if (emitter.analytics != null) {
            started.put("adInsights", emitter.analytics.buildAdInsight("ad_start", emitter.adBreak, ad));
        }
        emitter.getEventEmitter().emit("adStarted", started);
    }
}
