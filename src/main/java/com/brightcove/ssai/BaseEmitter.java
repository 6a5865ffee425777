package com.brightcove.ssai;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.EventEmitter;

/** An emitter of start and end events; active between them, ended through its handler. */
abstract class BaseEmitter extends AbstractComponent {
    BaseEmitter(EventEmitter eventEmitter, Class componentClass) {
        super(eventEmitter, componentClass);
    }

    public abstract boolean isActive();

    public abstract RangeHandler getHandler();
}
