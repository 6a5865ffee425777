package app.tracking2;

import ad.tracking.TimelineSource;
import ad.vast.VastAd;

import adblock.Block;

import app.timeline.Timeline;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.Objects;

import d2.m_2;
import d2.o_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for listeners that send VAST tracking URLs when one player event fires during a linear ad.
 * Subclasses choose the URLs through selectEvents.
 */
public abstract class TimelineEventListener implements EventListener {
    public final Serializable eventType;
    public final Object positionUpdater;
    public Object tracker;
    public Object timeline;

    /**
     * All four arguments are required, and a null throws at construction.
     */
    public TimelineEventListener(String str, TimelineSource timelineSource, Timeline timeline, PlayheadPositionUpdater playheadPositionUpdater) {
        this.eventType = (String) Objects.requireNonNull(str, "Event type string cannot be null");
        this.tracker = (TimelineSource) Objects.requireNonNull(timelineSource, "Tracker cannot be null");
        this.timeline = (Timeline) Objects.requireNonNull(timeline, "Timeline cannot be null");
        this.positionUpdater = (PlayheadPositionUpdater) Objects.requireNonNull(playheadPositionUpdater, "PlayerPositionUpdater cannot be null");
    }

    /**
     * Usable only on instances built with the m_2 constructor. It throws IllegalStateException
     * when j is null.
     */
    public o_2 getResult() {
        d2.c_2 connection = ((m_2) this.positionUpdater).j;
        if (connection != null) {
            return connection.g;
        }
        throw new IllegalStateException("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods");
    }

    public abstract List selectEvents(VastAd vastAd);

    public abstract void reset();

    @Override // com.brightcove.player.event.EventListener
    public void processEvent(Event event) {
        VastAd ad;
        if (event == null || !event.getType().equals((String) this.eventType)) {
            return;
        }
        // Uses the last position recorded by PlayheadPositionUpdater. The position is 0 until that
        // listener has seen an event.
        long j = ((PlayheadPositionUpdater) this.positionUpdater).playheadPosition;
        Block block = ((Timeline) this.timeline).getBlockAt(j);
        // URLs are sent only when the playhead is inside an ad block on a linear ad. Content and
        // non-linear ads are ignored.
        if (block != null && block.isAd() && (ad = block.getAdPod().getAdAt(j)) != null && ad.isLinear()) {
            List selectEvents = selectEvents(ad);
            if (selectEvents.isEmpty()) {
                return;
            }
            ((TimelineSource) this.tracker).deliverEvents(selectEvents);
        }
    }

    /**
     * Leaves tracker and timeline null, and eventType holds a list here instead of a string.
     */
    public TimelineEventListener(m_2 owner) {
        this.positionUpdater = owner;
        this.eventType = new ArrayList();
    }
}
