package app.closeable;

import ad.vast.AdBreakMapper;
import ad.vast.AdBreakWindow;
import ad.vast.AdTimeline;

import app.error.AppException;
import app.vmap.VmapResult;

import com.brightcove.iabparser.vmap.AdBreak;

import java.util.ArrayList;
import java.util.List;

import timeline.Timeline;

/** Builds the SSAI timeline of a loaded VMAP. */
public final class ResultKt {
    private ResultKt() {
    }

    /**
     * The static timeline of a video-on-demand VMAP: one pod per ad break, in order. Each break's
     * offset is content time, so the ads of the earlier breaks are added to place it in the
     * stitched stream; the video's durationLong is the stitched length.
     */
    public static Timeline createTimeline(VmapResult result) throws AppException {
        long totalLength = result.video.getDurationLong();
        List<AdTimeline> pods = new ArrayList<>();
        long adsBefore = 0L;
        for (AdBreak adBreak : result.response.getAdBreakList()) {
            // A break without an offset is a post-roll: it ends the stream.
            long postRollStart = totalLength - adsBefore - adBreak.getDurationUs() / 1000;
            AdBreakMapper mapper = new AdBreakMapper(postRollStart, totalLength);
            AdBreakWindow window;
            try {
                window = (AdBreakWindow) mapper.apply(adBreak, adsBefore);
            } catch (AppException e) {
                throw e;
            } catch (Exception e) {
                throw new AppException(e.getMessage(), e);
            }
            long contentOffset = window.startMs - adsBefore;
            AdTimeline pod = AdTimeline.create(contentOffset);
            pod.addWindow(window);
            pods.add(pod);
            adsBefore += window.endMs - window.startMs;
        }
        return new Timeline(1, pods, totalLength);
    }

    /** The dynamic timeline of a live stream: empty until the stream announces its ads. */
    public static Timeline toTimeline(VmapResult result) {
        return new Timeline(2, new ArrayList<>(), 0L);
    }
}
