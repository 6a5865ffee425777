/*
 * Tracking event kinds; UNSUPPORTED covers any parsed type without its own constant.
 */
package ad.vast;

public enum TrackingEvent {
  UNSUPPORTED,
  CREATIVE_VIEW,
  START,
  FIRST_QUARTILE,
  MIDPOINT,
  THIRD_QUARTILE,
  COMPLETE,
  PROGRESS,
  PAUSE,
  RESUME,
  SKIP,
  CLICK_TRACKING,
  FULLSCREEN,
  EXIT_FULLSCREEN;
}
