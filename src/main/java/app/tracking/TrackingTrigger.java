/*
 * Decides which tracking events a playhead move across a timeline produces.
 */
package app.tracking;

import java.util.List;

import timeline.Timeline;

public interface TrackingTrigger {
    List getTrackingEvents(Timeline timeline, long previousPosition, long currentPosition);
}
