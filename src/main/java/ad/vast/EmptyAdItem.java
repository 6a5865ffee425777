/*
 * Placeholder AdItem behind AdItem.EMPTY: every position, duration and skip offset is -1,
 * extensions and click info are null, and every tracking lookup gives an immutable empty list.
 */
package ad.vast;

import java.util.Collections;
import java.util.List;

public final class EmptyAdItem implements AdItem {

  @Override public long getStart() {
    return -1;
  }

  @Override public long getEnd() {
    return -1;
  }

  @Override public long getDuration() {
    return -1;
  }

  @Override public int getType() {
    return 3;
  }

  @Override public long getSkipOffset() {
    return -1;
  }

  @Override public Object getExtensions() {
    return null;
  }

  @Override public List getTrackingsFor(TrackingEvent trackingEvent) {
    return Collections.emptyList();
  }

  @Override public CompanionAd getClickInfo() {
    return null;
  }
}
