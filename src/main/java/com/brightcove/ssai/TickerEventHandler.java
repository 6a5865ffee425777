/*
 * Connects player events to a ProgressTracker through a Ticker built from this handler. Each event
 * gets a TickerListener told by an integer which case to handle; "didPause", "completed" and
 * "seekTo" share one listener instance and so are handled alike. The paused and seeking flags are
 * public and are not set here.
 */
package com.brightcove.ssai;

import app.support.ProgressTracker;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;

@Emits(events = {})
@ListensFor(events = {"seekTo", "didSeekTo", "didPlay", "didPause", "completed", "progress"})
class TickerEventHandler extends AbstractComponent {
    public final ProgressTracker tracker;
    public final Ticker ticker;
    public boolean paused;
    public boolean seeking;

    public TickerEventHandler(final EventEmitter eventEmitter, final ProgressTracker tracker) {
        super(eventEmitter, TickerEventHandler.class);
        this.tracker = tracker;
        this.ticker = new Ticker(this);
        addListener("didPlay", new TickerListener(this, 2));
        addListener("didSeekTo", new TickerListener(this, 1));
        TickerListener tickerListener = new TickerListener(this, 3);
        addListener("didPause", tickerListener);
        addListener("completed", tickerListener);
        addListener("seekTo", tickerListener);

        addListener("progress", new TickerListener(this, 0));
    }
}
