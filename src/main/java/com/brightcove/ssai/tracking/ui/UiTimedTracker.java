package com.brightcove.ssai.tracking.ui;

import playhead.PlayheadListener;

import timeline.Timeline;

import ad.vast.TrackingEvent;
import ad.vast.VastAd;
import adblock.Block;

import ad.tracking.TimelineSource;

import app.tracking.TrackingEventsTracker;
import app.tracking2.PlaybackEventListener;
import app.tracking2.PlayheadPositionUpdater;
import app.tracking2.TrackingEventListener;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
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
public class UiTimedTracker<T extends PlayheadListener & TimelineSource> extends AbstractComponent implements TimelineSource {

    // Held as a PlayheadListener but cast to TimelineSource by getTimeline and deliverEvents. A
    // tracker that is not also a TimelineSource makes those calls throw ClassCastException.
    public final PlayheadListener tracker;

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
        // The seek case of the R8-merged MultiHandler (kind 11), which stays out of the build.
        final Timeline seekTimeline = getTimeline();
        addListener("didSeekTo", event -> sendSkipTracking(seekTimeline, event));
        addListener("clickLinearCreative", new TrackingEventListener(this, 0));
        addListener("renderedCompanion", new TrackingEventListener(this, 1));
        addListener("didEnterFullScreen", new PlaybackEventListener("didEnterFullScreen", this, getTimeline(), playheadHandler, 1));
        addListener("didExitFullScreen", new PlaybackEventListener("didExitFullScreen", this, getTimeline(), playheadHandler, 0));
    }

    // Sends the skip tracking of the linear ad a seek leaves for content (or for no block); a seek
    // between two ad blocks sends nothing. Both positions must be present, as longs or as ints.
    private void sendSkipTracking(Timeline timeline, Event event) {
        boolean hasLongs = event.properties.containsKey("seekPositionLong") && event.properties.containsKey("fromSeekPositionLong");
        boolean hasInts = event.properties.containsKey("seekPosition") && event.properties.containsKey("fromSeekPosition");
        if (!hasLongs && !hasInts) {
            return;
        }
        long seekPosition = event.properties.containsKey("seekPositionLong")
                ? event.getLongProperty("seekPositionLong") : event.getIntegerProperty("seekPosition");
        long fromSeekPosition = event.properties.containsKey("fromSeekPositionLong")
                ? event.getLongProperty("fromSeekPositionLong") : event.getIntegerProperty("fromSeekPosition");
        Block fromBlock = timeline.findBlock(fromSeekPosition);
        Block toBlock = timeline.findBlock(seekPosition);
        if (fromBlock != null && fromBlock.isAd() && (toBlock == null || !toBlock.isAd())) {
            VastAd ad = fromBlock.getAdPod().findAd(fromSeekPosition);
            if (ad != null && ad.isLinear()) {
                List urls = ad.getTrackingUrls(TrackingEvent.SKIP, 1);
                if (!urls.isEmpty()) {
                    deliverEvents(urls);
                }
            }
        }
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
