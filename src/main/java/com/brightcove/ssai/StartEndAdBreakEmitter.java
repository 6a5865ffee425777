/*
 * Emits ad break start and end events against a Timeline source. It reports itself active while
 * its atomic started flag is set, and it supplies its end listener as its trigger.
 */
package com.brightcove.ssai;

import timeline.Timeline;

import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.ssai.analytics.SSAIAnalytics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Emits the start and end events of ad breaks.
 *
 */
@Emits(events = { "startAdBreak", "endAdBreak", "adBreakStarted" })
@ListensFor(events = {})
class StartEndAdBreakEmitter extends BaseAdEmitter {

    public final Timeline timeSource;
    // Starts false; isActive reads it atomically.
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final ContentState startListener = new ContentState(this);
    public SSAIAnalytics analytics;
    public final StartEndEventHandler endListener = new StartEndEventHandler(this, 0);

    public StartEndAdBreakEmitter(EventEmitter eventEmitter, Timeline timeSource) {
        super(eventEmitter, StartEndAdBreakEmitter.class);
        this.timeSource = timeSource;
    }

    @Override
    public final boolean isActive() {
        return started.get();
    }

    @Override
    public final AdTrigger getTrigger() {
        return endListener;
    }
}
