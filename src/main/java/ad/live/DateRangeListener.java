package ad.live;

import com.brightcove.ssai.live.LiveVideoOrchestrator;

/** A live window announced in the stream (start and length, ms) slides the timeline's range. */
public final class DateRangeListener {
    public final LiveVideoOrchestrator orchestrator;

    public DateRangeListener(LiveVideoOrchestrator orchestrator) {
        this.orchestrator = orchestrator;
    }

    public void onDateRange(long startMs, long durationMs) {
        orchestrator.updateTimeline(-1L, startMs, durationMs);
    }
}
