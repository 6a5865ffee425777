/*
 * A player event listener with two behaviours chosen by mode. Mode 0 handles "clickLinearCreative"
 * events. It reads a CompanionAd from the "creativeClicks" property and turns each of its
 * click-through entries into a tracking event for that entry's URI. Any other mode handles
 * "renderedCompanion" events. It reads a VastAd from the "ssaiAd" property and sends that ad's
 * creative-view tracking URLs. In both modes the TimelineSource is called only when the list is
 * non-empty.
 */
package app.tracking2;

import ad.tracking.TimelineSource;
import ad.vast.TrackingEvent;
import ad.vast.CompanionAd;
import ad.vast.TrackingEntry;
import ad.vast.VastAd;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.Objects;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackingEventListener implements EventListener {
    public final int mode;
    public final TimelineSource tracker;

    public TrackingEventListener(TimelineSource trackingEventTracker, int i) {
        this.mode = i;
        // Both branches store the same tracker and require it to be non-null. Mode only changes
        // what processEvent does.
        switch (i) {
            case 1:
                Objects.requireNonNull(trackingEventTracker, "Tracker cannot be null");
                this.tracker = trackingEventTracker;
                return;
            default:
                Objects.requireNonNull(trackingEventTracker, "Tracker cannot be null");
                this.tracker = trackingEventTracker;
                return;
        }
    }

    @Override // com.brightcove.player.event.EventListener
    public final void processEvent(Event event) {
        switch (this.mode) {
            case 0:
                if (event != null && event.getType().equals("clickLinearCreative")) {
                    Object clicks = event.getProperties().get("creativeClicks");
                    // A property value that is not a CompanionAd, including a missing one, is
                    // ignored.
                    if (clicks instanceof CompanionAd) {
                        List entries = Collections.unmodifiableList(((CompanionAd) clicks).clickThroughs);
                        ArrayList beacons = new ArrayList();
                        for (TrackingEntry entry : (List<TrackingEntry>) entries) {
                            URI uri = entry.uri;
                            String url = uri.toString();
                            // Each event is built from the entry's URI, Long.MIN_VALUE, and the
                            // URI's string form. The entries are read in list order.
                            beacons.add(new ad.tracking.TrackingEvent(uri, Long.MIN_VALUE, url));
                        }
                        if (!beacons.isEmpty()) {
                            this.tracker.deliverEvents(beacons);
                        }
                    }
                }
                return;
            default:
                if (event != null && event.getType().equals("renderedCompanion")) {
                    Object ad = event.getProperties().get("ssaiAd");
                    // A property value that is not a VastAd, including a missing one, is ignored.
                    if (ad instanceof VastAd) {
                        List urls = ((VastAd) ad).getTrackingUrls(TrackingEvent.CREATIVE_VIEW, 2);
                        // An empty URL list sends nothing.
                        if (!urls.isEmpty()) {
                            this.tracker.deliverEvents(urls);
                        }
                    }
                }
                return;
        }
    }
}
