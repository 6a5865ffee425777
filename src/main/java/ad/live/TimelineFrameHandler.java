package ad.live;

import ad.vast.AdBreakWindow;
import ad.vast.AdTimeline;
import ad.vast.TimeRangeAd;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayDeque;

import timeline.Timeline;

/**
 * Puts an announced ad break into the live timeline: one pod whose ads follow each other from the
 * break's start.
 */
public final class TimelineFrameHandler {
    public final Timeline timeline;

    public TimelineFrameHandler(Timeline timeline) {
        this.timeline = timeline;
    }

    public void onAdBreak(JSONObject adBreak) {
        long start = adBreak.optLong("start", -1L);
        JSONArray ads = adBreak.optJSONArray("ads");
        if (start < 0 || ads == null || ads.length() == 0) {
            Log.w("TimelineFrameHandler", "Ignoring an ad break without start or ads: " + adBreak);
            return;
        }
        // A break already in the timeline (announced again) is not added twice.
        if (timeline.getAdPodAt(start) != null) {
            return;
        }
        ArrayDeque<TimeRangeAd> breakAds = new ArrayDeque<>();
        long cursor = start;
        for (int i = 0; i < ads.length(); i++) {
            long duration = ads.optJSONObject(i) == null ? 0L : ads.optJSONObject(i).optLong("duration", 0L);
            if (duration <= 0) {
                continue;
            }
            breakAds.add(new TimeRangeAd(cursor, cursor + duration));
            cursor += duration;
        }
        if (breakAds.isEmpty()) {
            return;
        }
        AdTimeline pod = AdTimeline.create(start);
        pod.addWindow(new AdBreakWindow(start, cursor, breakAds));
        timeline.addAdPod(pod);
    }
}
