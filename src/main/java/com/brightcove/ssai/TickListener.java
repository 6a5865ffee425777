package com.brightcove.ssai;

/** Asked before each tick whether the playhead may be passed on now. */
public interface TickListener {
    boolean shouldTick();
}
