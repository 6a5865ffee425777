/*
 * Passes player playback events to ad-break tracking for server-side ads. For play, pause and
 * completion events, the playhead or duration goes to breakTracker. While the timeline manager
 * reports playback inside an ad pod, play and pause are also re-emitted as adResumed and adPaused,
 * carrying the current ad's id and title. As a timeline listener it emits adBreakCompleted with
 * pod details when the ads change. The analytics field must be assigned before onAdsChanged runs,
 * because it is dereferenced there.
 */
package com.brightcove.ssai;

import ad.vast.AdBreakWindow;
import ad.vast.AdTimeline;
import ad.vast.TimelineListener;
import ad.vast.VastAd;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.ssai.analytics.SSAIAnalytics;
import com.brightcove.ssai.timeline.TimelineManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import playback.PlaybackListener;

/**
 * Forwards play, pause and completion events to the ad break tracker and emits
 * ad pause, ad resume and ad break completion events.
 *
 */
@Emits(events = { "adBreakStarted", "adBreakCompleted", "adPaused",
    "adResumed" })
@ListensFor(events = { "didPlay", "didPause", "completed" })
class EventHandler extends AbstractComponent implements TimelineListener {
    public final ProgressForwarder breakTracker = new ProgressForwarder(this);
    public final TimelineManager timelineManager;
    public final HashSet<PlaybackListener> trackedAds = new HashSet<>();
    public SSAIAnalytics analytics;

    // One listener object is registered for all three player events.
    public EventHandler(EventEmitter eventEmitter, TimelineManager timelineManager) {
        super(eventEmitter, EventHandler.class);
        ListenerIdProvider listener = new ListenerIdProvider(this, 2);
        this.timelineManager = timelineManager;
        addListener("didPlay", listener);
        addListener("didPause", listener);
        addListener("completed", listener);
    }

    // The reported playhead is zero and the stitched position is the pod's start time cast to int.
    // The pod insight is built under the event name ad_mode_complete.
    @Override
    public final void onAdsChanged(AdTimeline podTimeline) {
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("duration", (int) podTimeline.getDuration());
        eventProperties.put("durationLong", podTimeline.getDuration());
        eventProperties.put("playheadPosition", 0);
        eventProperties.put("playheadPositionLong", 0L);
        eventProperties.put("stitchedPosition", (int) podTimeline.getStartTime());
        eventProperties.put("adPod", podTimeline);
        eventProperties.put("adInsights", analytics.buildPodInsight("ad_mode_complete", podTimeline));
        eventEmitter.emit("adBreakCompleted", eventProperties);
    }

    @Override
    public final void onAdsLoaded(AdTimeline podTimeline) {
    }

    // Prefers the long property when the event carries it and falls back to the int one; an event
    // with only playheadPosition 5000 passes 5000. Event types other than the three handled fall
    // through with no effect.
    public static void dispatchEvent(final EventHandler thisObj, final Event e) {
        switch (e.getType()) {
        case "didPlay":
            thisObj.breakTracker.onStart(e.properties.containsKey("playheadPositionLong")
                ? e.getLongProperty("playheadPositionLong")
                : e.getIntegerProperty("playheadPosition"));
            final TimelineManager liveVideoTimelineManager = thisObj.timelineManager;
            if (liveVideoTimelineManager.inAdPod) {
                // fire the ad resumed event
                Map<String,Object> adInfo = thisObj.buildAdParams(e.properties);
                thisObj.eventEmitter.emit("adResumed", adInfo);
            }
            break;
        case "didPause":
            thisObj.breakTracker.onPause(e.properties.containsKey("playheadPositionLong")
                ? e.getLongProperty("playheadPositionLong")
                : e.getIntegerProperty("playheadPosition"));
            final TimelineManager liveVideoTimelineManager2 = thisObj.timelineManager;
            if (liveVideoTimelineManager2.inAdPod) {
                // fire the ad paused event
                Map<String,Object> adInfo = thisObj.buildAdParams(e.properties);
                thisObj.eventEmitter.emit("adPaused", adInfo);
            }
            break;
        case "completed":
            thisObj.breakTracker.onComplete(e.properties.containsKey("durationLong")
                ? e.getLongProperty("durationLong")
                : e.getIntegerProperty("duration"));
            break;
        }
    }

    // Copies the event properties so the caller's map is untouched. It then resolves pod, window
    // and ad at the timeline's current position, stopping at the first null. When no ad is found,
    // the copy comes back without adId or adTitle.
    public final HashMap buildAdParams(Map<String,Object> props) {
        HashMap<String,Object> newProps = new HashMap<>(props);
        AdTimeline podTimeline = timelineManager.timeline.getAdTimeline(timelineManager.currentPosition);
        AdBreakWindow window = (podTimeline != null ? podTimeline.findWindow(timelineManager.currentPosition) : null);
        VastAd ad = (window != null ? window.findAd(timelineManager.currentPosition) : null);
        if (ad != null) {
            newProps.put("adId", ad.getId());
            newProps.put("adTitle", ad.getTitle());
        }
        return newProps;
    }

    // After the parent removes its listeners, the tracked-ads set is emptied.
    @Override
    public final void removeListeners() {
        super.removeListeners();
        trackedAds.clear();
    }

}
