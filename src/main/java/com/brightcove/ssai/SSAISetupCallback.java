/*
 * Finishes SSAI setup once a VMAP result and its timeline arrive. onSuccess builds the timeline
 * manager, UI manager, event handler, the ad-break, ad and linear emitters and the tracking
 * triggers, stores each on the owning component, and registers them with the component's progress
 * tracker. It then wires seeking, live or non-live control-bar handling and a one-shot source
 * selector, and finally emits "adDataReady" and adds the video. processEvent reads a playhead
 * position, fires COMPLETE tracking for an ad whose pod runs past that position, and, while the
 * ticker is stopped, fires the active emitters' handlers itself. onError only forwards the failure
 * to the owner.
 */
package com.brightcove.ssai;

import ad.vast.TrackingEvent;
import ad.vast.VastAd;
import adblock.Block;
import config.ConfigCallback;
import app.load.LoadCallback;
import rules.TrackingUtils;
import app.support.ProgressTracker;
import timeline.Timeline;
import app.tracking.PercentageTrackingTrigger;
import app.tracking.TrackingEventsTracker;
import app.tracking.TrackingTriggerImpl;
import app.vmap.VmapResult;

import android.util.Log;
import android.util.Pair;

import com.brightcove.player.controller.SourceSelector;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.Convert;
import com.brightcove.player.util.Objects;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.analytics.SSAIAnalytics;
import com.brightcove.ssai.seek.SeekManager;
import com.brightcove.ssai.timeline.TimelineManager;
import com.brightcove.ssai.tracking.ui.UiTimedTracker;
import com.brightcove.ssai.ui.ControlBarState;
import com.brightcove.ssai.ui.UIManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Holds nothing but the owner; every object built during setup is stored on the owner, and
 * processEvent reads them back from there.
 */
public final class SSAISetupCallback implements LoadCallback, EventListener {
    public final SSAIComponent owner;

    public SSAISetupCallback(SSAIComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception exception) {
        // Only the message and exception are reported; no owner field is assigned, so setup-built
        // fields keep whatever values they already had.
        owner.reportError(exception.getMessage(), exception);
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a Pair of VmapResult and Timeline, as VmapCallback sends it; any
        // other type throws ClassCastException here, before the owner is touched.
        Pair<VmapResult, Timeline> pair = (Pair<VmapResult, Timeline>) response;
        VmapResult vmapResult = pair.first;
        Timeline timeline = pair.second;
        // Only type 2 counts as live; VmapCallback builds its result with type 1, so results from
        // it take the non-live branches below.
        boolean isLive = vmapResult.type == 2;
        // The UI manager is built from the timeline manager, so the timeline manager must exist
        // first; both are later added as timeline listeners.
        owner.timelineManager = new TimelineManager(owner.videoView, timeline);
        owner.uiManager = new UIManager(owner.videoView, owner.timelineManager);

        long contentDuration = timeline.getDuration();

        // One analytics object is given this content duration and view, then shared with the event
        // handler, the ad-break emitter and the linear emitter.
        SSAIAnalytics analytics = owner.analytics;
        analytics.contentDuration = contentDuration;
        analytics.view = owner.videoView;
        owner.eventHandler = new EventHandler(SSAIComponent.eventEmitterOf(owner), owner.timelineManager);
        owner.eventHandler.analytics = analytics;

        EventEmitter emitter = owner.videoEmitter;
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        owner.adBreakEmitter = new StartEndAdBreakEmitter(emitter, timeline);
        owner.adBreakEmitter.analytics = analytics;
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        owner.adEmitter =  new StartEndAdEmitter(emitter, timeline);
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        owner.linearEmitter = new StartEndLinearEmitter(emitter, timeline);
        owner.linearEmitter.analytics = analytics;

        ConfigCallback callback = new ConfigCallback(owner.httpService, 15);
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        // The trigger list holds two plain triggers, then percentage triggers at 0, 0, 0.25, 0.5
        // and 0.75 for creativeView, start and the three quartile events, then a third plain
        // trigger; the tracker receives them in this order together with the HTTP-backed callback.
        ArrayList trackingTriggers = new ArrayList<>();
        trackingTriggers.add(new TrackingTriggerImpl(emitter, 0));
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        trackingTriggers.add(new TrackingTriggerImpl(emitter, 1));
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        trackingTriggers.add(new PercentageTrackingTrigger(emitter, TrackingEvent.CREATIVE_VIEW, 0.0));
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        trackingTriggers.add(new PercentageTrackingTrigger(emitter, TrackingEvent.START, 0.0));
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        trackingTriggers.add(new PercentageTrackingTrigger(emitter, TrackingEvent.FIRST_QUARTILE, 0.25));
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        trackingTriggers.add(new PercentageTrackingTrigger(emitter, TrackingEvent.MIDPOINT, 0.5));
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        trackingTriggers.add(new PercentageTrackingTrigger(emitter, TrackingEvent.THIRD_QUARTILE, 0.75));
        trackingTriggers.add(new TrackingTriggerImpl(emitter, 2));
        TrackingEventsTracker trackingComponent = new TrackingEventsTracker(timeline, callback, trackingTriggers);

        // The tracker wrapped here is later read back from uiTimedTracker and cast to
        // TrackingEventsTracker in processEvent.
        owner.uiTimedTracker = new UiTimedTracker<>(owner.getEventEmitter(), trackingComponent);

        // Registration runs from start side to end side: ad-break start listener, ad and linear
        // checkers, the UI tracker, the linear and ad end handlers, then the ad-break end
        // listener; the timeline manager is registered last, after seek wiring.
        ProgressTracker ds = owner.videoDisplayTicker;
        ds.track(owner.adBreakEmitter.startListener);
        ds.track(owner.adEmitter.checker);
        ds.track(owner.linearEmitter.checker);
        ds.track(owner.uiTimedTracker.tracker);
        ds.track(owner.linearEmitter.handler);
        ds.track(owner.adEmitter.adHandler);
        ds.track(owner.adBreakEmitter.endListener);

        // With a live orchestrator, the UI manager follows its duration updates and the tracking
        // tracker its position updates; without one, the click-through, secondary and primary
        // controls are all made visible at once.
        if(owner.liveOrchestrator != null) {
            Objects.requireNonNull(owner.uiManager, "AdOverlayConfigListener must not be null");
            owner.liveOrchestrator.durationListeners.add(owner.uiManager);
            Objects.requireNonNull(trackingComponent, "TrackingConfigListener must not be null");
            owner.liveOrchestrator.positionListeners.add(trackingComponent);
        } else {
            ControlBarState state = new ControlBarState();
            state.clickThroughVisible = true;
            state.secondaryVisible = true;
            state.primaryVisible = true;
            owner.uiManager.applyState(state);
        }

        // The seek manager gets a fresh listener set and the timeline before one ConfigCallback is
        // attached to both "seekTo" and "didSeekTo"; the set is filled afterwards with the
        // timeline manager's position listener.
        SeekManager sc = new SeekManager(emitter, SeekManager.class);
        HashSet positionListeners = sc.seekListeners = new HashSet<>();
        sc.timeline = timeline;
        ConfigCallback seekListener = new ConfigCallback(sc, 9);
        sc.addListener("seekTo", seekListener);
        sc.addListener("didSeekTo", seekListener);
        owner.seekManager = sc;

        positionListeners.add(owner.timelineManager.positionListener);

        // The timeline manager notifies the event handler, and the event handler lists the
        // timeline manager among its trackedAds, so a ProgressForwarder over this handler passes
        // start, pause and complete on to the timeline manager.
        owner.timelineManager.listeners.add(owner.uiManager);
        owner.timelineManager.listeners.add(owner.eventHandler);
        owner.eventHandler.trackedAds.add(owner.timelineManager);


        ds.track(owner.timelineManager);

        // For non-live streams the current selector is saved and a one-time "didSelectSource"
        // listener is added before the owner's SSAI selector is installed, so the SSAI selector
        // serves a single source selection and the saved one is then restored.
        if(!isLive) {
            SourceSelector selector = owner.videoView.getSourceController().getSourceSelector();
            owner.addOnceListener("didSelectSource", event -> owner.videoView.getSourceController().setSourceSelector(selector));


            BaseVideoView view = owner.videoView;
            view.getSourceController().setSourceSelector(owner.sourceSelector);
        }

        // "adDataReady" carries the raw VMAP response and the timeline and is emitted immediately,
        // before the video is added and the timeline markers are set.
        HashMap<String, Object> props = new HashMap<>();
        props.put("vmapResponse", vmapResult.response);
        props.put("vmapTimeline", timeline);
        SSAIComponent.emitterFor(owner).emitNow("adDataReady", props);
        owner.videoView.add(vmapResult.video);
        owner.uiManager.setMarkers(timeline.getMarkers());
    }

    @Override
    public void processEvent(Event event) {
        long p = Convert.toLong(event.properties.get("playheadPositionLong"));
        // The tracking check is skipped until onSuccess has created the UI tracker; the cast
        // relies on that tracker being the TrackingEventsTracker built there.
        if(owner.uiTimedTracker != null) {
            TrackingEventsTracker tr = (TrackingEventsTracker) owner.uiTimedTracker.tracker;
            if (tr != null) {
                Block b = tr.timeline.findBlock(p);
                // Fires only when the block found at the position belongs to a pod ending after
                // it; e.g. a pod ending at 30000 ms and an event at 28000 ms completes the ad
                // found at 28000 ms.
                if ((b != null) && (b.getAdPod().getEndTime() > p)) {
                    Log.w("SSAIComponent", "The absolute end position of the ad is longer than the actual video duration");
                    // fire the "complete" tracking events of the ad manually
                    VastAd ad = b.getAdPod().findAd(p);
                    if(ad != null) {
                        List urls = ad.getTrackingUrls(TrackingEvent.COMPLETE, 1);
                        TrackingUtils.emitTrackingEvents(owner.videoEmitter, urls, ad, TrackingEvent.COMPLETE);
                    }

                }
            }
        }
        // Only drive the emitters here while the ticker is not running.
        if(!owner.videoDisplayTicker.running) {
            // Each handler is fired directly for the zero-length range p to p without consulting
            // shouldFire; emitters still null before onSuccess, or inactive, are skipped, in the
            // order ad, ad break, linear.
            for(BaseEmitter emitter : new BaseEmitter[]{owner.adEmitter, owner.adBreakEmitter, owner.linearEmitter}) {
                if(emitter != null && emitter.isActive()) {
                    RangeHandler handler = emitter.getHandler();
                    handler.fire(p, p);
                }
            }
        }
    }
}
