// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.event;

import java.util.Map;

/** Registers listeners by event type and delivers emitted events to them. */
public interface EventEmitter {
    int on(String eventType, EventListener listener);

    int once(String eventType, EventListener listener);

    void off(String eventType, int token);

    void off();

    void emit(String eventType);

    void emit(String eventType, Map<String, Object> properties);

    /** Delivers the event at once, on the calling thread, before returning. */
    void emitNow(String eventType, Map<String, Object> properties);

    /** Answers a request event: the same event goes back to the listeners of its type. */
    void respond(Event event);
}
