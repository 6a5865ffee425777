package ad.timeline;

import ad.vast.AdTimeline;

import adblock.Block;

import com.brightcove.ssai.timeline.TimelineManager;

import timeline.Timeline;

/**
 * Keeps a seek forward from skipping an ad pod: the last pod jumped over is deferred, played when
 * the seek lands, and the seek's target is returned to after it.
 */
public final class TimelinePositionListener {
    public final TimelineManager manager;

    public TimelinePositionListener(TimelineManager manager) {
        this.manager = manager;
    }

    public void onSeekRequested(long position) {
        Timeline timeline = manager.timeline;
        long from = manager.currentPosition;
        if (position <= from || manager.inAdPod) {
            return;
        }
        AdTimeline skipped = null;
        for (AdTimeline pod : timeline.getAdTimelines()) {
            if (pod.getStartTime() > from && pod.getEndTime() <= position) {
                skipped = pod;
            }
        }
        if (skipped != null) {
            manager.deferredPod = skipped;
            manager.pendingSeekPosition = toContentPosition(timeline, position);
        }
    }

    public void onSeekCompleted(long position) {
        manager.onStart(position);
    }

    private static long toContentPosition(Timeline timeline, long position) {
        Block block = timeline.getBlockAt(position);
        if (block == null) {
            return position;
        }
        return block.isAd() ? block.getRelativeOffset() : block.getRelativeOffset() + position - block.getAbsoluteOffset();
    }
}
