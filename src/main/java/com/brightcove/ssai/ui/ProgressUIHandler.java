package com.brightcove.ssai.ui;

import ad.vast.AdTimeline;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.ssai.timeline.TimelineManager;

import java.util.ArrayList;

/**
 * Handle the UI requirements of showing progress.
 */
@Emits(events = "adProgress")
@ListensFor(events = {
        "progress",
        "completed",
        "videoDurationChanged"
})
class ProgressUIHandler extends AbstractComponent {

    public final TimelineManager timelineManager;

    public ProgressUIHandler(EventEmitter eventEmitter, TimelineManager timelineManager) {
        super(eventEmitter);

        this.timelineManager = timelineManager;

        addListener("progress", new ProgressEventListener(this, 1));
        addListener("completed", new ProgressEventListener(this, 0));
        addListener("videoDurationChanged", new ProgressEventListener(this, 2));
    }

    /**
     * Subtracts the ad time still ahead of the playhead from the event's maximum position.
     */
    public static void adjustMaxPosition(ProgressUIHandler progressEventHandler, Event event) {
        // The long keys take precedence; the int keys are read only when the long key is absent.
        long maxPosition = event.properties.containsKey("maxPositionLong")
                ? event.getLongProperty("maxPositionLong")
                : (long)event.getIntegerProperty("maxPosition");
        long playheadPosition = event.properties.containsKey("minPositionLong")
                ? event.getLongProperty("minPositionLong")
                : (long)event.getIntegerProperty("minPosition");

        // Only continue if the position is valid.
        if (playheadPosition >= 0 && maxPosition > 0) {

            // Adds up the ad time still ahead of the playhead: the rest of the current ad plus
            // every later ad in full. Ads already passed add nothing. Example: playhead 100000,
            // ads 90000–120000 and 200000–230000, max 300000 give 20000 + 30000 = 50000, so the
            // max becomes 250000.
            long remainder = 0;
            // Let's loop the timeline and adjust the position.

            for (AdTimeline adTimeline : (ArrayList<AdTimeline>) progressEventHandler.timelineManager.timeline.getAdTimelines()) {

                // Grab start position of this ad.
                long startTime = adTimeline.getStartTime();

                // When/where to start the next section.
                long endTime = adTimeline.getEndTime();

                // At exactly an ad's start the first branch matches, so the whole ad duration is
                // counted once.
                if (playheadPosition >= startTime && playheadPosition <= endTime) {
                    // Right now inside an ad.
                    remainder += (endTime - playheadPosition);
                } else if (playheadPosition <= startTime) {
                    // Haven't reached the ad yet.
                    remainder += adTimeline.getDuration();
                }
            }

            // Remove the ad time from the maximum position.
            maxPosition -= remainder;
            // Both keys receive the same value; the int key holds it narrowed to int.
            event.properties.put("maxPosition", (int)maxPosition);
            event.properties.put("maxPositionLong", maxPosition);
        }
    }

    public static EventEmitter getEmitter(ProgressUIHandler progressEventHandler) {
        return progressEventHandler.eventEmitter;
    }
}
