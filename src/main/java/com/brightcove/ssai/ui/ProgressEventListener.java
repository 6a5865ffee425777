package com.brightcove.ssai.ui;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

import java.util.HashMap;

/**
 * The progress handler's listener; kind picks the event: 0 "completed", 1 "progress",
 * 2 "videoDurationChanged". Each takes the ad time still ahead out of the event's maximum
 * position; a progress inside an ad pod also goes out as "adProgress".
 */
public final class ProgressEventListener implements EventListener {
    public final ProgressUIHandler handler;
    public final int kind;

    public ProgressEventListener(ProgressUIHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        ProgressUIHandler.adjustMaxPosition(handler, event);
        if (kind != 1) {
            return;
        }
        long position = event.properties.containsKey("playheadPositionLong")
                ? event.getLongProperty("playheadPositionLong") : event.getIntegerProperty("playheadPosition");
        if (position >= 0 && handler.timelineManager.timeline.isInAdPod(position)) {
            ProgressUIHandler.getEmitter(handler).emit("adProgress", new HashMap<>(event.properties));
        }
    }
}
