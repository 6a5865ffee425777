/*
 * Defines a common view of a timeline segment, ad or content, with duration, offsets and ad pod.
 * Implementations may ignore some setters.
 */
package adblock;

import ad.vast.AdTimeline;

public interface Block {
    long getAbsoluteOffset();

    AdTimeline getAdPod();

    long getDuration();

    long getRelativeOffset();

    boolean isAd();

    void setAbsoluteOffset(long j);

    void setAdPod(AdTimeline adTimeline);

    void setDuration(long j);

    void setRelativeOffset(long j);
}
