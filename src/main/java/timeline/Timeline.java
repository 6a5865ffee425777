package timeline;

import ad.vast.AdTimeline;

import adblock.AdBlock;
import adblock.Block;
import adblock.ContentBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SSAI stream's stitched timeline: content blocks and ad-pod blocks in stream order. Positions
 * are stream positions in milliseconds; content positions leave the ad pods out. A static timeline
 * (mode 1, video on demand) is built whole from the VMAP; a dynamic one (mode 2, live) starts empty,
 * gets its pods as they are announced and slides its range with the stream.
 */
public final class Timeline {

    /** How the timeline is kept: 1 static, 2 dynamic. */
    public static final class Config {
        public final int mode;

        public Config(int mode) {
            this.mode = mode;
        }
    }

    public final Config config;
    private final ArrayList<AdTimeline> adPods = new ArrayList<>();
    private final ArrayList<Block> blocks = new ArrayList<>();
    private long totalLength;
    private long minPosition;
    private long maxPosition;

    /**
     * @param mode 1 static, 2 dynamic.
     * @param adPods the pods in stream order; their start and end times are stream positions.
     * @param totalLength the stitched stream's length, ads included.
     */
    public Timeline(int mode, List<AdTimeline> adPods, long totalLength) {
        this.config = new Config(mode);
        this.adPods.addAll(adPods);
        this.totalLength = totalLength;
        this.maxPosition = totalLength;
        rebuildBlocks();
    }

    /** Adds an announced pod (dynamic timelines); pods stay in stream order. */
    public synchronized void addAdPod(AdTimeline adPod) {
        int index = 0;
        while (index < adPods.size() && adPods.get(index).getStartTime() <= adPod.getStartTime()) {
            index++;
        }
        adPods.add(index, adPod);
        totalLength = Math.max(totalLength, adPod.getEndTime());
        rebuildBlocks();
    }

    // Content blocks fill the gaps before, between and after the pods. A content block carries an
    // empty pod, whose end time is -1.
    private void rebuildBlocks() {
        blocks.clear();
        long cursor = 0;
        long contentCursor = 0;
        for (AdTimeline pod : adPods) {
            long start = pod.getStartTime();
            if (start < 0) {
                continue;
            }
            if (start > cursor) {
                blocks.add(new ContentBlock(start - cursor, cursor, contentCursor, AdTimeline.create(-1L), false));
                contentCursor += start - cursor;
            }
            blocks.add(new AdBlock(pod, false));
            cursor = Math.max(cursor, pod.getEndTime());
        }
        if (totalLength > cursor) {
            blocks.add(new ContentBlock(totalLength - cursor, cursor, contentCursor, AdTimeline.create(-1L), false));
        }
    }

    /** The block at the stream position; an ad pod counts up to and including its end. */
    public synchronized Block findBlock(long position) {
        for (Block block : blocks) {
            if (block.isAd()) {
                if (position >= block.getAbsoluteOffset() && position <= block.getAdPod().getEndTime()) {
                    return block;
                }
            } else if (position >= block.getAbsoluteOffset()
                    && position < block.getAbsoluteOffset() + block.getDuration()) {
                return block;
            }
        }
        return null;
    }

    public Block getBlockAt(long position) {
        return findBlock(position);
    }

    /** The ad pod playing at the stream position, its end excluded; null in content. */
    public synchronized AdTimeline getAdPodAt(long position) {
        for (AdTimeline pod : adPods) {
            if (position >= pod.getStartTime() && position < pod.getEndTime()) {
                return pod;
            }
        }
        return null;
    }

    public AdTimeline getAdTimeline(long position) {
        return getAdPodAt(position);
    }

    /** Whether an ad plays at the stream position. */
    public synchronized boolean isInAd(long position) {
        AdTimeline pod = getAdPodAt(position);
        return pod != null && pod.findAd(position) != null;
    }

    public boolean isInAdPod(long position) {
        return getAdPodAt(position) != null;
    }

    /** The pods in stream order (a copy). */
    public synchronized ArrayList<AdTimeline> getAdTimelines() {
        return new ArrayList<>(adPods);
    }

    /** The stitched stream's length, ads included. */
    public synchronized long getTotalLength() {
        return totalLength;
    }

    /** The length of the playable range: the whole stream, or a live stream's window. */
    public synchronized long getDuration() {
        return maxPosition - minPosition;
    }

    /** The last playable stream position. */
    public synchronized long getEndPosition() {
        return maxPosition;
    }

    /** The stream's length without its ad pods. */
    public synchronized long getContentDuration() {
        long ads = 0;
        for (AdTimeline pod : adPods) {
            ads += Math.max(0, pod.getDuration());
        }
        return Math.max(0, totalLength - ads);
    }

    /** The stream position of a content position: the pods that start at or before it are added. */
    public synchronized long toStreamPosition(long contentPosition) {
        long stream = contentPosition;
        for (AdTimeline pod : adPods) {
            if (pod.getStartTime() <= stream) {
                stream += Math.max(0, pod.getDuration());
            }
        }
        return stream;
    }

    /** The pods' start positions, for the progress bar's cue markers. */
    public synchronized List<Long> getMarkers() {
        List<Long> markers = new ArrayList<>();
        for (AdTimeline pod : adPods) {
            markers.add(pod.getStartTime());
        }
        return Collections.unmodifiableList(markers);
    }

    /** Sets the playable range (live streams); a longer range extends the stream's length. */
    public synchronized void setRange(long minPosition, long maxPosition) {
        this.minPosition = minPosition;
        this.maxPosition = maxPosition;
        if (maxPosition > totalLength) {
            totalLength = maxPosition;
            rebuildBlocks();
        }
    }

    @Override
    public synchronized String toString() {
        return "Timeline{mode=" + config.mode + ", totalLength=" + totalLength + ", blocks=" + blocks + "}";
    }
}
