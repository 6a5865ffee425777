/*
 * Fires tracking for one event type when playback passes a fixed fraction of the current linear
 * ad. It finds the ad block and VAST ad at the current position and turns both positions into
 * offsets from the ad start. If the rounded fraction of the ad duration falls between those
 * offsets, it emits the ad's tracking URLs for the event type and returns them. Otherwise it
 * returns an empty list.
 */
package app.tracking;

import adblock.Block;

import com.brightcove.player.event.EventEmitter;

import java.util.Collections;
import java.util.List;

import rules.TrackingUtils;

import timeline.Timeline;

import ad.vast.TrackingEvent;
import ad.vast.VastAd;

public final class PercentageTrackingTrigger implements TrackingTrigger {
    public final EventEmitter emitter;
    public final TrackingEvent eventType;
    public final double ratio;

    public PercentageTrackingTrigger(EventEmitter emitter, TrackingEvent trackingEventType, double ratio) {
        this.emitter = emitter;
        this.eventType = trackingEventType;
        this.ratio = ratio;
    }

    @Override
    public final List getTrackingEvents(Timeline timeline, long previousPosition, long currentPosition) {
        Block block = timeline.getBlockAt(currentPosition);
        if (block == null || !block.isAd()) {
            return Collections.emptyList();
        }
        VastAd vastAd = block.getAdPod().findAd(currentPosition);
        if (vastAd == null || !vastAd.isLinear()) {
            return Collections.emptyList();
        }
        long startTime = vastAd.getStartTime();
        // Threshold and offsets are relative to the ad start. For example, an ad starting at 10000
        // with duration 20000 and ratio 0.25 gives threshold 5000. A move from 14000 to 15500
        // gives offsets 4000 and 5500, so the threshold lies between them.
        if (!TrackingUtils.isBetween(Math.round(vastAd.getDuration() * this.ratio), previousPosition - startTime, currentPosition - startTime)) {
            return Collections.emptyList();
        }
        TrackingEvent trackingEventType = this.eventType;
        List trackingUrls = vastAd.getTrackingUrls(trackingEventType, 1);
        TrackingUtils.emitTrackingEvents(this.emitter, trackingUrls, vastAd, trackingEventType);
        return trackingUrls;
    }
}
