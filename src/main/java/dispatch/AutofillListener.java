package dispatch;

import ad.vast.AdTimeline;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.ssai.ui.AdOverlayHandler;

/**
 * An SSAI listener; kind picks the job. 18 is the ad overlay's: an "adProgress" inside a pod
 * updates the countdown, the ad count, the time left and the skip button; "adDataReady" (new ad
 * data) forgets the last linear ad and the stalled-playhead count.
 */
public final class AutofillListener implements EventListener {
    public final Object target;
    public final int kind;

    public AutofillListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        if (kind != 18) {
            return;
        }
        AdOverlayHandler handler = (AdOverlayHandler) target;
        if ("adProgress".equals(event.getType())) {
            long position = event.properties.containsKey("playheadPositionLong")
                    ? event.getLongProperty("playheadPositionLong") : event.getIntegerProperty("playheadPosition");
            AdTimeline pod = handler.timeline.getAdPodAt(position);
            if (pod != null) {
                handler.updateAdCountdown(pod, position);
            }
        } else {
            handler.currentLinearAd = null;
            handler.repeatCount = 0;
            handler.lastRemainingTime = 0L;
        }
    }
}
