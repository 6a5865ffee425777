/*
 * Represents an ad-pod segment of a timeline. Every offset and the duration are read live from the
 * wrapped AdTimeline, so the setters for them do nothing. The pod itself can be replaced only when
 * the block was built as dynamic, and in every case it must not be null.
 */
package adblock;

import ad.vast.AdTimeline;

import com.brightcove.player.util.Objects;

public final class AdBlock implements Block {
    public AdTimeline adPod;
    public final boolean dynamic;

    public AdBlock(AdTimeline adTimeline, boolean z) {
        this.adPod = Objects.requireNonNull(adTimeline, "AdPod must not be null");
        this.dynamic = z;
    }

    @Override // adblock.Block
    public final long getAbsoluteOffset() {
        return this.adPod.getStartTime();
    }

    @Override // adblock.Block
    public final boolean isAd() {
        return true;
    }

    @Override // adblock.Block
    public final AdTimeline getAdPod() {
        return this.adPod;
    }

    /**
     * This is a no-op because the absolute offset always follows the pod's getStartTime().
     */
    @Override // adblock.Block
    public final void setAbsoluteOffset(long j) {
    }

    @Override // adblock.Block
    public final void setAdPod(AdTimeline adTimeline) {
        if (this.dynamic) {
            this.adPod = Objects.requireNonNull(adTimeline, "AdPod must not be null");
        }
    }

    @Override // adblock.Block
    public final long getDuration() {
        return this.adPod.getDuration();
    }

    /**
     * The relative offset is the pod's startUs field, while the absolute offset comes from
     * getStartTime().
     */
    @Override // adblock.Block
    public final long getRelativeOffset() {
        return this.adPod.startUs;
    }

    @Override // adblock.Block
    public final void setDuration(long j) {
    }

    @Override // adblock.Block
    public final void setRelativeOffset(long j) {
    }

    public final String toString() {
        return "AdBlock{mAdPod=" + this.adPod + ", mDurationMs=" + this.adPod.getDuration() + ", mAbsoluteOffsetMs=" + this.adPod.getStartTime() + ", mRelativeOffsetMs=" + this.adPod.startUs + ", mIsDynamic=" + this.dynamic + ", isAd=true}";
    }
}
