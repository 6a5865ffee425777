package ssai;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.ssai.analytics.SSAIAnalytics;

/**
 * Sets a flag on the analytics instance, chosen by the mode this listener was created with.
 */
public final class SsaiFlagListener implements EventListener {
  public final int mode;
  public final SSAIAnalytics analytics;

  public SsaiFlagListener(final SSAIAnalytics analytics, final int mode) {
    super();
    this.mode = mode;
    this.analytics = analytics;
  }

  @Override
  public final void processEvent(Event e) {
    // Mode 0 sets paused, 1 clears it and 2 sets skipped. Any other mode leaves the switch and sets
    // interacted.
    switch (mode) {
      case 0: {
        analytics.paused = true;
        return;
      }

      case 1: {
        analytics.paused = false;
        return;
      }

      case 2: {
        analytics.skipped = true;
        return;
      }

      default:
        break;
    }
    // This is reached only for modes other than 0, 1 and 2, since each of those cases returns.
    analytics.interacted = true;
  }
}
