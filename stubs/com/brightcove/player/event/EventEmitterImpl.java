// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners per event type in registration order; "*" listeners see every event. Emitting runs
 * the listeners on the calling thread.
 */
public class EventEmitterImpl implements EventEmitter {
    private final Map<String, LinkedHashMap<Integer, EventListener>> listeners = new HashMap<>();
    private final Map<Integer, Boolean> onceTokens = new HashMap<>();
    private final Map<Event, EventListener> responseListeners = new java.util.IdentityHashMap<>();
    private int nextToken;

    @Override
    public synchronized int on(String eventType, EventListener listener) {
        int token = nextToken++;
        listeners.computeIfAbsent(eventType, k -> new LinkedHashMap<>()).put(token, listener);
        return token;
    }

    @Override
    public synchronized int once(String eventType, EventListener listener) {
        int token = on(eventType, listener);
        onceTokens.put(token, Boolean.TRUE);
        return token;
    }

    @Override
    public synchronized void off(String eventType, int token) {
        LinkedHashMap<Integer, EventListener> forType = listeners.get(eventType);
        if (forType != null) {
            forType.remove(token);
        }
        onceTokens.remove(token);
    }

    @Override
    public synchronized void off() {
        listeners.clear();
        onceTokens.clear();
    }

    @Override
    public void emit(String eventType) {
        emit(eventType, null);
    }

    @Override
    public void emit(String eventType, Map<String, Object> properties) {
        dispatch(new Event(eventType, properties));
    }

    @Override
    public void emitNow(String eventType, Map<String, Object> properties) {
        dispatch(new Event(eventType, properties));
    }

    @Override
    public void request(String eventType, Map<String, Object> properties, EventListener responseListener) {
        Event event = new Event(eventType, properties);
        synchronized (this) {
            responseListeners.put(event, responseListener);
        }
        dispatch(event);
    }

    @Override
    public void respond(Event event) {
        EventListener responseListener;
        synchronized (this) {
            responseListener = responseListeners.remove(event);
        }
        if (responseListener != null) {
            responseListener.processEvent(event);
        } else {
            dispatch(event);
        }
    }

    private void dispatch(Event event) {
        List<EventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (String key : new String[] {event.getType(), "*"}) {
                LinkedHashMap<Integer, EventListener> forType = listeners.get(key);
                if (forType == null) {
                    continue;
                }
                for (Map.Entry<Integer, EventListener> entry : new ArrayList<>(forType.entrySet())) {
                    targets.add(entry.getValue());
                    if (onceTokens.remove(entry.getKey()) != null) {
                        forType.remove(entry.getKey());
                    }
                }
            }
        }
        for (EventListener listener : targets) {
            if (event.isStopped()) {
                break;
            }
            listener.processEvent(event);
        }
    }
}
