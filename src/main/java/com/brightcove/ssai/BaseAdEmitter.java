package com.brightcove.ssai;

import com.brightcove.player.event.EventEmitter;

/** An emitter whose ending trigger is its handler. */
abstract class BaseAdEmitter extends BaseEmitter {
    BaseAdEmitter(EventEmitter eventEmitter, Class componentClass) {
        super(eventEmitter, componentClass);
    }

    public abstract AdTrigger getTrigger();

    @Override
    public RangeHandler getHandler() {
        return (RangeHandler) getTrigger();
    }
}
