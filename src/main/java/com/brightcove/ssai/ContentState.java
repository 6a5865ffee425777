package com.brightcove.ssai;

import ad.vast.AdTimeline;

import java.util.HashMap;

/**
 * Starts an ad break: fires when the playhead enters an ad pod while no break is started, and
 * emits "startAdBreak" and "adBreakStarted" (with the pod's insights).
 */
final class ContentState implements AdTrigger {
    public final StartEndAdBreakEmitter emitter;

    ContentState(StartEndAdBreakEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public boolean shouldFire(long start, long end) {
        return !emitter.started.get() && emitter.timeSource.getAdTimeline(end) != null;
    }

    @Override
    public void fire(long start, long end) {
        AdTimeline pod = emitter.timeSource.getAdTimeline(end);
        emitter.started.set(true);
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("adPod", pod);
        properties.put("duration", (int) pod.getDuration());
        properties.put("durationLong", pod.getDuration());
        properties.put("stitchedPosition", (int) pod.getStartTime());
        emitter.getEventEmitter().emit("startAdBreak", properties);
        HashMap<String, Object> started = new HashMap<>(properties);
        if (emitter.analytics != null) {
            started.put("adInsights", emitter.analytics.buildPodInsight("ad_mode_begin", pod));
        }
        emitter.getEventEmitter().emit("adBreakStarted", started);
    }
}
