package rules;

import ad.vast.TrackingEvent;
import ad.vast.VastAd;

import com.brightcove.player.event.EventEmitter;

import java.util.HashMap;
import java.util.List;

/** Helpers of the SSAI tracking triggers. */
public final class TrackingUtils {
    private TrackingUtils() {
    }

    /** Whether the playhead, moving from previous to current, crossed the mark (previous included, current not). */
    public static boolean isBetween(long mark, long previous, long current) {
        return mark >= previous && mark < current;
    }

    /** Whether the mark lies within [start, end], both included. */
    public static boolean endsWithin(long mark, long start, long end) {
        return mark >= start && mark <= end;
    }

    /**
     * Tells the player's listeners that an ad's tracking event fired: "adTracking" with the event
     * type, the ad and its tracking URLs. Nothing is emitted for an empty list.
     */
    public static void emitTrackingEvents(EventEmitter emitter, List urls, VastAd ad, TrackingEvent eventType) {
        if (emitter == null || urls == null || urls.isEmpty()) {
            return;
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("trackingEventType", eventType);
        properties.put("ssaiAd", ad);
        properties.put("trackingUrls", urls);
        emitter.emit("adTracking", properties);
    }
}
