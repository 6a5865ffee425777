/*
 * Runs a list of tracking triggers against one timeline on every playhead change and sends the
 * events they return over HTTP. Each callback asks every trigger for events between the previous
 * and current positions. Non-empty results go to a TrackingTask built on the data source's HTTP
 * service. Delivery happens only while the enabled flag is set; the flag starts true and is
 * overwritten by each config result.
 */
package app.tracking;

import callbacks.TrackingCallback;

import com.brightcove.player.network.HttpService;
import com.brightcove.player.util.Objects;

import config.ConfigCallback;

import ad.tracking.ResultListener;
import ad.tracking.TimelineSource;
import ad.tracking.TrackingEvent;
import ad.tracking.TrackingTask;

import java.util.ArrayList;
import java.util.List;

import playhead.PlayheadListener;

import results.TrackingConfig;

import timeline.Timeline;

public final class TrackingEventsTracker implements TimelineSource, PlayheadListener, ResultListener {
    public final ConfigCallback datasource;
    public boolean enabled;
    public final Timeline timeline;
    public final List<TrackingTrigger> triggers;
    public static final int DEFAULT_PRIORITY = 0;

    public TrackingEventsTracker(Timeline timeline, ConfigCallback configCallback, ArrayList arrayList) {
        // Rejects null arguments up front with named messages, so no later method needs to check
        // these fields.
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        Objects.requireNonNull(configCallback, "TrackerDatasource cannot be null");
        Objects.requireNonNull(arrayList, "TimedTrackingTrigger cannot be null");
        this.timeline = timeline;
        this.datasource = configCallback;
        this.triggers = arrayList;
        this.enabled = true;
    }

    @Override
    public final void onPlayheadChanged(long previousPosition, long currentPosition) {
        for (TrackingTrigger trackingTrigger : this.triggers) {
            List trackingEvents = trackingTrigger.getTrackingEvents(this.timeline, previousPosition, currentPosition);
            // Every trigger still runs while disabled, including any emitting it does itself; only
            // the HTTP delivery is skipped.
            if (!trackingEvents.isEmpty() && this.enabled) {
                deliverEvents(trackingEvents);
            }
        }
    }

    @Override
    public final void onResult(TrackingConfig result) {
        // The latest config result wins, so a later result can turn delivery back on.
        this.enabled = result.enabled;
    }

    @Override
    public final Timeline getTimeline() {
        return this.timeline;
    }

    @Override
    public final void deliverEvents(List trackingEvents) {
        Objects.requireNonNull(trackingEvents, "TrackingEvents cannot be null");
        TrackingCallback trackingCallback = new TrackingCallback(8);
        ConfigCallback configCallback = this.datasource;
        // Copies the events into an array for the task, which sends them through the data source's
        // HTTP service.
        new TrackingTask((HttpService) configCallback.httpService, trackingCallback).execute((TrackingEvent[]) trackingEvents.toArray(new TrackingEvent[0]));
    }
}
