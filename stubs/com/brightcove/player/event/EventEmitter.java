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

    /**
     * Emits a request event; whoever answers it with respond(event) reaches the response listener
     * (once), not the event's listeners.
     */
    void request(String eventType, Map<String, Object> properties, EventListener responseListener);

    /**
     * Answers a request event: the event goes to the response listener of its request, or, for an
     * event that was not requested, back to the listeners of its type.
     */
    void respond(Event event);
}
