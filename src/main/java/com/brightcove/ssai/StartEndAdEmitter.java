/*
 * Emits ad and companion start and end events against one timeline. The setup code registers its
 * checker and its end handler, a StartEndEventHandler in mode 1, with the progress tracker. The
 * active flag and lastAd are shared with that handler, which clears both after emitting "endAd".
 * getHandler and isActive let processEvent fire the end handler directly.
 */
package com.brightcove.ssai;

import ad.vast.VastAd;
import timeline.Timeline;

import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;

import java.util.concurrent.atomic.AtomicBoolean;

@Emits(events = {"startAd", "endAd", "startCompanion", "endCompanion"})
@ListensFor(events = {})
class StartEndAdEmitter extends BaseEmitter {
    public final AdChecker checker = new AdChecker(this);
    public final StartEndEventHandler adHandler = new StartEndEventHandler(this, 1);
    public final AtomicBoolean active = new AtomicBoolean(false);
    public VastAd lastAd;
    public final Timeline timeSource;

    public StartEndAdEmitter(EventEmitter eventEmitter, Timeline timeline) {
        super(eventEmitter, StartEndAdEmitter.class);
        this.timeSource = timeline;
    }

    @Override
    public final RangeHandler getHandler() {
        return adHandler;
    }

    @Override
    public final boolean isActive() {
        return active.get();
    }
}
