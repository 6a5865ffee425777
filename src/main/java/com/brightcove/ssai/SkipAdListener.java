package com.brightcove.ssai;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

/** Kind 0: a skipped linear ad is marked skipped for its completion insights. */
final class SkipAdListener implements EventListener {
    public final StartEndLinearEmitter emitter;
    public final int kind;

    SkipAdListener(StartEndLinearEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        if (emitter.active.get() && emitter.analytics != null) {
            emitter.analytics.skipped = true;
        }
    }
}
