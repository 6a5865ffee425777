/*
 * Turns a list of parsed VAST creatives plus a start offset into AdData holding one linear item
 * and a list of companion items. The linear creative supplies the start, end, skip offset, click
 * data and tracking map, and its end is clamped to maxDurationMs. Companions are looked at only
 * after a linear item was built, and each one borrows the linear item's timing. buildTrackingMap
 * serves both paths, grouping tracking URIs by event kind.
 */
package ad.vast;

import com.brightcove.iabparser.vast.BaseClick;
import com.brightcove.iabparser.vast.ClickTracking;
import com.brightcove.iabparser.vast.Companion;
import com.brightcove.iabparser.vast.CompanionAds;
import com.brightcove.iabparser.vast.CompanionClickTracking;
import com.brightcove.iabparser.vast.Creative;
import com.brightcove.iabparser.vast.CustomClick;
import com.brightcove.iabparser.vast.Linear;
import com.brightcove.iabparser.vast.Tracking;
import com.brightcove.iabparser.vast.VideoClicks;
import com.brightcove.player.util.collection.Multimap;
import com.brightcove.player.util.functional.Function2;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CreativeMapper implements Function2<List<Creative>, Long, AdData> {

  /**
   * Upper bound for the linear item's end position, in the same milliseconds as offset.
   */
  public final long maxDurationMs;

  public CreativeMapper(final long maxDurationMs) {
    this.maxDurationMs = maxDurationMs;
  }

  /**
   * An empty creative list yields AdData(AdItem.EMPTY, empty list). offset is unboxed only when a
   * linear creative exists, so a null offset throws NullPointerException in that case.
   */
  @Override public AdData apply(final List<Creative> creatives, final Long offset) {
    // Stays this immutable empty list unless a non-empty companion list is found further down.
    List<CreativeMedia> mediaCreatives = Collections.emptyList();

    Linear linear = null;
    // The loop does not break, so when several linear creatives are present the last one wins.
    for (final Creative creative : creatives) {
      if (creative.getType() == Creative.Type.LINEAR) {
        linear = creative.getLinear();
      }
    }

    AdItem linearAd = AdItem.EMPTY;

    if (linear != null) {
      final long startMs = offset;
      // Microseconds to milliseconds by integer division, e.g. 15_000_500 us gives 15_000 ms; the
      // remainder is dropped.
      final long durationMs = linear.getDurationUs() / 1_000L;
      final long skipOffset = linear.getSkipoffsetAsPosition();

      CompanionAd linearClick = null;

      final VideoClicks videoClicks = linear.getVideoClicks();
      // Click info is built only when a click-through exists; click trackings and custom clicks
      // without one are dropped and linearClick stays null.
      if (videoClicks != null && videoClicks.getClickThrough() != null) {
        final BaseClick clickThrough = videoClicks.getClickThrough();
        final TrackingEntry clickThroughEntry =
            new TrackingEntry(clickThrough.getTextAsUri(), clickThrough.getId());
        final List<TrackingEntry> clickTrackingEntries = new ArrayList<>();
        for (final ClickTracking clickTracking : videoClicks.getClickTrackingList()) {
          // Null elements in the list are skipped rather than turned into entries.
          if (clickTracking != null) {
            clickTrackingEntries.add(new TrackingEntry(clickTracking.getTextAsUri(),
                clickTracking.getId()));
          }
        }
        final List<TrackingEntry> customClickEntries = new ArrayList<>();
        for (final CustomClick customClick : videoClicks.getCustomClick()) {
          if (customClick != null) {
            customClickEntries.add(new TrackingEntry(customClick.getTextAsUri(),
                customClick.getId()));
          }
        }
        linearClick = new CompanionAd(clickThroughEntry, clickTrackingEntries, customClickEntries);
      }

      // Example: offset 10_000 and duration 30_000 give endMs 40_000, and with maxDurationMs
      // 35_000 the stored end becomes 35_000.
      final long endMs = startMs + durationMs;
      final Multimap<TrackingEvent, ad.tracking.TrackingEvent> trackings =
          buildTrackingMap(linear.getTrackingEvents());
      // The end position is capped at the maximum duration
      final long validEndMs = endMs <= maxDurationMs ? endMs : maxDurationMs;

      linearAd =
          new CreativeMedia(1, startMs, validEndMs, skipOffset, trackings, linearClick,
              linear);
    }

    // Identity check against the shared EMPTY instance: without a linear creative, companion
    // creatives are ignored and the result carries an empty companion list.
    if (linearAd != AdItem.EMPTY) {
      CompanionAds companionAds = null;
      // As with the linear search, the last COMPANION_ADS creative wins.
      for (final Creative creative : creatives) {
        if (creative.getType() == Creative.Type.COMPANION_ADS) {
          companionAds = creative.getCompanionAds();
        }
      }

      if (companionAds != null) {
        final List<Companion> companionList = companionAds.getCompanionList();

        if (companionList != null && !companionList.isEmpty()) {
          mediaCreatives = new ArrayList<>();
          for (final Companion companion : companionList) {
            // Companions without a static resource produce no item at all.
            if (companion.getStaticResource() != null) {
              // Start, end and skip offset come from the linear item, so each companion covers the
              // same clamped window.
              final long skipOffset = linearAd.getSkipOffset();
              final long startMs = linearAd.getStart();
              final long endMs = linearAd.getEnd();
              companion.getStaticResource().getTextAsUri();
              final Multimap<TrackingEvent, ad.tracking.TrackingEvent> trackings =
                  buildTrackingMap(companion.getTrackingEvents());
              CompanionAd staticClick = null;

              final URI companionClickThroughAsUri = companion.getCompanionClickThroughAsUri();
              // Only the click-through URI is known here, so its entry gets a null id; without a
              // click-through, staticClick stays null.
              if (companionClickThroughAsUri != null) {
                final TrackingEntry clickThroughEntry =
                    new TrackingEntry(companionClickThroughAsUri, null);
                final List<TrackingEntry> companionClickTrackings = new ArrayList<>();
                for (final CompanionClickTracking companionClickTracking : companion.getCompanionClickTrackingList()) {
                  if (companionClickTracking != null) {
                    companionClickTrackings.add(
                        new TrackingEntry(companionClickTracking.getTextAsUri(),
                            companionClickTracking.getId()));
                  }
                }

                // Companions have no custom clicks, so an immutable empty list is passed.
                staticClick = new CompanionAd(clickThroughEntry, companionClickTrackings,
                    Collections.<TrackingEntry>emptyList());
              }

              mediaCreatives.add(
                  new CreativeMedia(2, startMs, endMs, skipOffset, trackings,
                      staticClick, companion));
            }
          }
        }
      }
    }

    return new AdData(linearAd, mediaCreatives);
  }

  /**
   * Maps each Tracking's parsed type onto the local TrackingEvent; types without a case become
   * UNSUPPORTED and are still stored. CLICK_TRACKING is never produced here. Trackings with a null
   * URI are dropped. Several trackings for the same event are all kept under that key.
   */
  public static Multimap<TrackingEvent, ad.tracking.TrackingEvent> buildTrackingMap(
      final List<Tracking> trackingList) {
    final Multimap<TrackingEvent, ad.tracking.TrackingEvent> trackings = new Multimap<>();
    for (final Tracking tracking : trackingList) {
      final TrackingEvent event;
      final Tracking.Type type = tracking.getEventAsEnum();

      switch (type) {
        case CREATIVE_VIEW:
          event = TrackingEvent.CREATIVE_VIEW;
          break;
        case START:
          event = TrackingEvent.START;
          break;
        case FIRST_QUARTILE:
          event = TrackingEvent.FIRST_QUARTILE;
          break;
        case MIDPOINT:
          event = TrackingEvent.MIDPOINT;
          break;
        case THIRD_QUARTILE:
          event = TrackingEvent.THIRD_QUARTILE;
          break;
        case COMPLETE:
          event = TrackingEvent.COMPLETE;
          break;
        case PROGRESS:
          event = TrackingEvent.PROGRESS;
          break;
        case PAUSE:
          event = TrackingEvent.PAUSE;
          break;
        case RESUME:
          event = TrackingEvent.RESUME;
          break;
        case SKIP:
          event = TrackingEvent.SKIP;
          break;
        case FULLSCREEN:
          event = TrackingEvent.FULLSCREEN;
          break;
        case EXIT_FULLSCREEN:
          event = TrackingEvent.EXIT_FULLSCREEN;
          break;
        default:
          event = TrackingEvent.UNSUPPORTED;
          break;
      }

      if (tracking.getTextAsUri() != null) {
        // A PROGRESS tracking needs a position: an offset of -1 drops it, and any other offset is
        // converted from microseconds, e.g. 5_000_000 becomes 5_000 ms.
        if (event == TrackingEvent.PROGRESS) {
          if (tracking.getOffsetUs() != -1) {
            //noinspection ConstantConditions
            trackings.put(event, new ad.tracking.TrackingEvent(tracking.getTextAsUri(),
                tracking.getOffsetUs() / 1_000L, tracking));
          }
        } else {
          // Non-progress events have no position, so Long.MIN_VALUE is stored in the offset slot.
          trackings.put(event,
              new ad.tracking.TrackingEvent(tracking.getTextAsUri(), Long.MIN_VALUE, tracking));
        }
      }
    }
    return trackings;
  }
}
