/*
 * VastAd that carries only a start and end time and no creative content. Every metadata getter
 * returns a fixed value: an empty string, null, -1, an empty Optional or an immutable empty list.
 * isLinear reports true while hasCreatives reports false. Duration is derived as endTime minus
 * startTime.
 */
package ad.vast;

import com.brightcove.player.data.Optional;

import java.util.Collections;
import java.util.List;

public final class TimeRangeAd implements VastAd {

  public final long startTime;
  public final long endTime;

  public TimeRangeAd(final long startTime, final long endTime) {
    // Equal or reversed bounds are rejected, e.g. (4_000, 4_000) throws while (1_000, 4_000) is
    // accepted and gives a duration of 3_000.
    if (startTime >= endTime) {
      throw new IllegalArgumentException("The absolute start position cannot be"
          + " greater or equal than the absolute end position");
    }

    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override public long getStartTime() {
    return startTime;
  }

  @Override public long getEndTime() {
    return endTime;
  }

  @Override public long getDuration() {
    return endTime - startTime;
  }

  @Override public Object getAdExtension() {
    return Optional.empty();
  }

  @Override public Object getRawAd() {
    return Optional.empty();
  }

  @Override public int getAdType() {
    return 3;
  }

  @Override public String getAdSystem() {
    return "";
  }

  @Override public String getCreativeAdId() {
    return null;
  }

  @Override public String getCreativeId() {
    return null;
  }

  @Override public long getSkipOffset() {
    return -1;
  }

  @Override public String getId() {
    return "";
  }

  @Override public String getTitle() {
    return "";
  }

  @Override public List getTrackingUrls(TrackingEvent trackingEvent, int time) {
    return Collections.emptyList();
  }

  @Override public Object getFirstCreativeData() {
    return Optional.empty();
  }

  @Override public boolean isLinear() {
    return true;
  }

  @Override public List getImpressions() {
    return Collections.emptyList();
  }

  @Override public boolean hasCreatives() {
    return false;
  }

  @Override public CompanionAd getCompanion() {
    return null;
  }
}
