/*
 * Contract for one timed ad piece, with EMPTY as the shared placeholder when none exists.
 */
package ad.vast;

import java.util.List;

public interface AdItem {

  EmptyAdItem EMPTY = new EmptyAdItem();

  long getStart();

  long getEnd();

  long getDuration();

  int getType();

  long getSkipOffset();

  Object getExtensions();

  List getTrackingsFor(TrackingEvent trackingEvent);

  CompanionAd getClickInfo();
}
