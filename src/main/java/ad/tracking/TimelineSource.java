/*
 * Contract for a source that takes tracking event batches and exposes a timeline.
 */
package ad.tracking;

import timeline.Timeline;

import java.util.List;

public interface TimelineSource {
    void deliverEvents(List<TrackingEvent> events);
    Timeline getTimeline();
}
