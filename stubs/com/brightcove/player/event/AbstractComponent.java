// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

/** Keeps the emitter and the tokens of the listeners it added, so they can be removed again. */
public abstract class AbstractComponent implements Component {
    protected EventEmitter eventEmitter;
    protected Map<String, Integer> listenerTokens = new HashMap<>();

    public AbstractComponent(EventEmitter eventEmitter) {
        if (eventEmitter == null) {
            throw new IllegalArgumentException("eventEmitterAndComponentRequired");
        }
        this.eventEmitter = eventEmitter;
    }

    public AbstractComponent(EventEmitter eventEmitter, Class<? extends Component> componentClass) {
        this(eventEmitter);
    }

    public void addListener(String eventType, EventListener listener) {
        listenerTokens.put(eventType, eventEmitter.on(eventType, listener));
    }

    public void addOnceListener(String eventType, EventListener listener) {
        listenerTokens.put(eventType, eventEmitter.once(eventType, listener));
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void removeListener(String eventType) {
        Integer token = listenerTokens.remove(eventType);
        if (token != null) {
            eventEmitter.off(eventType, token);
        }
    }

    public void removeListeners() {
        for (Map.Entry<String, Integer> entry : listenerTokens.entrySet()) {
            eventEmitter.off(entry.getKey(), entry.getValue());
        }
        listenerTokens.clear();
    }
}
