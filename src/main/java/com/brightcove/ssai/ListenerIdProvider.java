package com.brightcove.ssai;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

/** Kind 2: the EventHandler's player-event listener, which it dispatches by event type. */
final class ListenerIdProvider implements EventListener {
    public final Object target;
    public final int kind;

    ListenerIdProvider(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        EventHandler.dispatchEvent((EventHandler) target, event);
    }
}
