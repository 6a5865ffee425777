/*
 * Keeps the latest playhead position from player events so TimelineEventListener can read it.
 */
package app.tracking2;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class PlayheadPositionUpdater implements EventListener {
    public long playheadPosition;

    @Override // com.brightcove.player.event.EventListener
    public final void processEvent(Event event) {
        // Uses the long "playheadPositionLong" property when present, and otherwise the int
        // "playheadPosition" widened to long.
        this.playheadPosition = Long.valueOf(event.properties.containsKey("playheadPositionLong") ? event.getLongProperty("playheadPositionLong") : event.getIntegerProperty("playheadPosition")).longValue();
    }
}
