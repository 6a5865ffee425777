/*
 * Represents a content segment that holds its own duration and its own absolute and relative
 * offsets, plus the ad pod it was built with. The three numbers change through their setters only
 * when the block is dynamic. The pod never changes after construction. empty() gives a zero-length
 * dynamic block whose pod is created from -1.
 */
package adblock;

import ad.vast.AdTimeline;

public final class ContentBlock implements Block {
    public final AdTimeline adPod;
    public long duration;
    public final boolean dynamic;
    public long absoluteOffset;
    public long relativeOffset;

    /**
     * The arguments are, in order, duration, absolute offset, relative offset, pod and dynamic
     * flag. Unlike AdBlock, the pod is stored without a null check.
     */
    public ContentBlock(long j, long j2, long j3, AdTimeline adTimeline, boolean z) {
        this.duration = j;
        this.absoluteOffset = j2;
        this.relativeOffset = j3;
        this.dynamic = z;
        this.adPod = adTimeline;
    }

    /**
     * Everything starts at zero and the block is dynamic, so the setters can fill in the offsets
     * and duration later.
     */
    public static ContentBlock empty() {
        return new ContentBlock(0L, 0L, 0L, AdTimeline.create(-1L), true);
    }

    @Override // adblock.Block
    public final long getAbsoluteOffset() {
        return this.absoluteOffset;
    }

    @Override // adblock.Block
    public final boolean isAd() {
        return false;
    }

    @Override // adblock.Block
    public final AdTimeline getAdPod() {
        return this.adPod;
    }

    @Override // adblock.Block
    public final void setAbsoluteOffset(long j) {
        if (this.dynamic) {
            this.absoluteOffset = j;
        }
    }

    /**
     * This is a no-op because the pod field is final.
     */
    @Override // adblock.Block
    public final void setAdPod(AdTimeline adTimeline) {
    }

    @Override // adblock.Block
    public final long getDuration() {
        return this.duration;
    }

    @Override // adblock.Block
    public final long getRelativeOffset() {
        return this.relativeOffset;
    }

    @Override // adblock.Block
    public final void setDuration(long j) {
        if (this.dynamic) {
            this.duration = j;
        }
    }

    @Override // adblock.Block
    public final void setRelativeOffset(long j) {
        if (this.dynamic) {
            this.relativeOffset = j;
        }
    }

    public final String toString() {
        return "ContentBlock{mAdPod=" + this.adPod + ", mDurationMs=" + this.duration + ", mAbsoluteOffsetMs=" + this.absoluteOffset + ", mRelativeOffsetMs=" + this.relativeOffset + ", mIsDynamic=" + this.dynamic + ", isAd=false}";
    }
}
