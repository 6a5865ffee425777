package com.brightcove.ssai;

import ad.vast.AdTimeline;
import ad.vast.VastAd;

import java.util.HashMap;

/**
 * Starts an ad: fires when the playhead is on an ad other than the one started last, and emits
 * "startCompanion" (for an ad with companions) and "startAd".
 */
final class AdChecker implements AdTrigger {
    public final StartEndAdEmitter emitter;

    AdChecker(StartEndAdEmitter emitter) {
        this.emitter = emitter;
    }

    private VastAd adAt(long position) {
        AdTimeline pod = emitter.timeSource.getAdTimeline(position);
        return pod == null ? null : pod.findAd(position);
    }

    @Override
    public boolean shouldFire(long start, long end) {
        VastAd ad = adAt(end);
        return ad != null && (!emitter.active.get() || ad != emitter.lastAd);
    }

    @Override
    public void fire(long start, long end) {
        VastAd ad = adAt(end);
        if (ad == null) {
            return;
        }
        emitter.active.set(true);
        emitter.lastAd = ad;
        if (ad.hasCreatives()) {
            HashMap<String, Object> companion = new HashMap<>();
            companion.put("vastCompanion", ad.getFirstCreativeData());
            companion.put("ssaiAd", ad);
            emitter.getEventEmitter().emit("startCompanion", companion);
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("vastAd", ad.getRawAd());
        properties.put("ssaiAd", ad);
        emitter.getEventEmitter().emit("startAd", properties);
    }
}
