package com.brightcove.ssai.tracking.ui;

import app.media.ads.MultiHandler;

import playback.PlaybackListener;

import ad.timeline.Timeline;

import ad.tracking.TimelineSource;

import app.tracking.TrackingEventsTracker;
import app.tracking2.PlaybackEventListener;
import app.tracking2.PlayheadPositionUpdater;
import app.tracking2.TrackingEventListener;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;

import java.util.List;

/**
 * Forwards UI and ad playback events to the wrapped tracker.
 */
@Emits(events = {})
@ListensFor(events = {
        "adPaused",
        "adResumed",
        "didSeekTo",
        "didEnterFullScreen",
        "didExitFullScreen",
        "clickLinearCreative",
        "renderedCompanion",
        "adProgress"
})
public class UiTimedTracker<T extends PlaybackListener & TimelineSource> extends AbstractComponent implements TimelineSource {

    // Held as a PlaybackListener but cast to TimelineSource by getTimeline and deliverEvents. A
    // tracker that is not also a TimelineSource makes those calls throw ClassCastException.
    public final PlaybackListener tracker;

    public UiTimedTracker(EventEmitter eventEmitter, final TrackingEventsTracker tracker) {
        super(eventEmitter, UiTimedTracker.class);

        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");
        Objects.requireNonNull(tracker, "Tracker cannot be null");

        this.tracker = tracker;

        PlayheadPositionUpdater playheadHandler = new PlayheadPositionUpdater();
        // Starts at -1. This one handler takes adProgress and is shared by the pause, resume and
        // full-screen listeners, so they all read the same playhead.
        playheadHandler.playheadPosition = -1L;

        addListener("adProgress", playheadHandler);
        // getTimeline is read here at construction, so these listeners keep the timeline the
        // tracker returned then.
        addListener("adPaused", new PlaybackEventListener("adPaused", this, getTimeline(), playheadHandler, 2));
        addListener("adResumed", new PlaybackEventListener("adResumed", this, getTimeline(), playheadHandler, 3));
        addListener("didSeekTo", new MultiHandler(11, this, getTimeline()));
        addListener("clickLinearCreative", new TrackingEventListener(this, 0));
        addListener("renderedCompanion", new TrackingEventListener(this, 1));
        addListener("didEnterFullScreen", new PlaybackEventListener("didEnterFullScreen", this, getTimeline(), playheadHandler, 1));
        addListener("didExitFullScreen", new PlaybackEventListener("didExitFullScreen", this, getTimeline(), playheadHandler, 0));
    }

    @Override
    public final Timeline getTimeline() {
        return ((TimelineSource)tracker).getTimeline();
    }

    @Override
    public final void deliverEvents(List list) {
        ((TimelineSource)tracker).deliverEvents(list);
    }

}
