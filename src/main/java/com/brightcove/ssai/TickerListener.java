package com.brightcove.ssai;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

/**
 * The ticker's player-event listener; kind 0 progress, 1 didSeekTo, 2 didPlay, 3 didPause,
 * completed and seekTo.
 */
final class TickerListener implements EventListener {
    public final TickerEventHandler handler;
    public final int kind;

    TickerListener(TickerEventHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        switch (kind) {
            case 0:
                // A progress event while the clock is stopped still passes the playhead on.
                if (!handler.paused && !handler.seeking) {
                    handler.tracker.tick();
                }
                break;
            case 1:
                // The seek's landing is taken as the playhead without crossing what lies between.
                handler.seeking = false;
                handler.tracker.moveTo(position(event, "seekPositionLong", "seekPosition"));
                if (!handler.paused) {
                    handler.tracker.start();
                }
                break;
            case 2:
                handler.paused = false;
                handler.seeking = false;
                handler.tracker.start();
                break;
            default:
                if ("seekTo".equals(event.getType())) {
                    handler.seeking = true;
                } else {
                    // The last stretch before the pause or the end is passed on first.
                    handler.tracker.tick();
                    handler.paused = true;
                }
                handler.tracker.stop();
                break;
        }
    }

    private static long position(Event event, String longKey, String intKey) {
        return event.properties.containsKey(longKey) ? event.getLongProperty(longKey) : event.getIntegerProperty(intKey);
    }
}
