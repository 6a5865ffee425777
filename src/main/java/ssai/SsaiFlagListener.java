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
    // Mode 0 sets i, 1 clears i and 2 sets o. Any other mode leaves the switch and sets p.
    switch (mode) {
      case 0: {
        analytics.i = true;
        return;
      }

      case 1: {
        analytics.i = false;
        return;
      }

      case 2: {
        analytics.o = true;
        return;
      }

      default:
        break;
    }
    // This is reached only for modes other than 0, 1 and 2, since each of those cases returns.
    analytics.p = true;
  }
}
