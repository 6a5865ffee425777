package ad.live;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.ssai.live.LiveVideoOrchestrator;

/**
 * The live orchestrator's listener; kind picks the event: 0 "videoDurationChanged" resizes the
 * timeline (a live stream has no duration, -1, and slides over its window), 1 "stop" detaches the
 * orchestrator.
 */
public final class OrchestratorEventListener implements EventListener {
    public final LiveVideoOrchestrator orchestrator;
    public final int kind;

    public OrchestratorEventListener(LiveVideoOrchestrator orchestrator, int kind) {
        this.orchestrator = orchestrator;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        if (kind == 1) {
            orchestrator.removeListeners();
            return;
        }
        long duration = longProperty(event, "durationLong", "duration", -1L);
        long minPosition = longProperty(event, "minPositionLong", "minPosition", 0L);
        long window = longProperty(event, "windowDurationLong", "windowDuration", 0L);
        orchestrator.updateTimeline(duration, minPosition, window);
    }

    private static long longProperty(Event event, String longKey, String intKey, long fallback) {
        if (event.properties.containsKey(longKey)) {
            return event.getLongProperty(longKey);
        }
        return event.properties.containsKey(intKey) ? event.getIntegerProperty(intKey) : fallback;
    }
}
