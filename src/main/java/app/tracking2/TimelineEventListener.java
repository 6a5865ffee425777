/*
 * Base for player event listeners that report ad tracking. When an event of the configured type
 * arrives, it reads the playhead position from a shared PlayheadPositionUpdater and finds the
 * timeline block at that position. If the block is an ad with a linear VastAd there, it sends
 * whatever selectEvents returns to the TimelineSource. Subclasses choose the URLs and define
 * reset.
 */
package app.tracking2;

import ad.tracking.TimelineSource;
import ad.vast.VastAd;

import adblock.Block;

import timeline.Timeline;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.Objects;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.MediaSessionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class TimelineEventListener implements EventListener {
    /**
     * Holds a String when built by the main constructor and an ArrayList when built by the
     * MediaBrowserServiceCompat one.
     */
    public final Serializable eventType;
    /**
     * Holds a PlayheadPositionUpdater or a MediaBrowserServiceCompat, depending on the
     * constructor. processEvent and getResult each cast it to the type they expect.
     */
    public final Object positionUpdater;
    public Object tracker;
    public Object timeline;

    public TimelineEventListener(String str, TimelineSource timelineSource, Timeline timeline, PlayheadPositionUpdater playheadPositionUpdater) {
        // All four arguments are required, and a null one throws with the message given.
        this.eventType = (String) Objects.requireNonNull(str, "Event type string cannot be null");
        this.tracker = (TimelineSource) Objects.requireNonNull(timelineSource, "Tracker cannot be null");
        this.timeline = (Timeline) Objects.requireNonNull(timeline, "Timeline cannot be null");
        this.positionUpdater = (PlayheadPositionUpdater) Objects.requireNonNull(playheadPositionUpdater, "PlayerPositionUpdater cannot be null");
    }

    /**
     * Usable only on instances built with the MediaBrowserServiceCompat constructor. It throws
     * IllegalStateException outside of the service's browser callbacks.
     */
    public MediaSessionManager.RemoteUserInfo getResult() {
        return ((MediaBrowserServiceCompat) this.positionUpdater).getCurrentBrowserInfo();
    }

    public abstract List selectEvents(VastAd vastAd);

    public abstract void reset();

    @Override // com.brightcove.player.event.EventListener
    public void processEvent(Event event) {
        VastAd ad;
        // Null events and events of any other type are ignored.
        if (event == null || !event.getType().equals((String) this.eventType)) {
            return;
        }
        long j = ((PlayheadPositionUpdater) this.positionUpdater).playheadPosition;
        Block block = ((Timeline) this.timeline).getBlockAt(j);
        // Skips non-ad blocks, positions with no ad, and non-linear ads. An empty selection sends
        // nothing.
        if (block != null && block.isAd() && (ad = block.getAdPod().findAd(j)) != null && ad.isLinear()) {
            List selectEvents = selectEvents(ad);
            if (selectEvents.isEmpty()) {
                return;
            }
            ((TimelineSource) this.tracker).deliverEvents(selectEvents);
        }
    }

    /**
     * Sets only positionUpdater and eventType, leaving tracker and timeline unset.
     */
    public TimelineEventListener(MediaBrowserServiceCompat owner) {
        this.positionUpdater = owner;
        this.eventType = new ArrayList();
    }
}
