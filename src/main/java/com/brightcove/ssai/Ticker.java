package com.brightcove.ssai;

/** Holds the ticks back while the player is paused or seeking. */
final class Ticker implements TickListener {
    public final TickerEventHandler handler;

    Ticker(TickerEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean shouldTick() {
        return !handler.paused && !handler.seeking;
    }
}
