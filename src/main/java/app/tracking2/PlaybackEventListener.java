/*
 * A TimelineEventListener whose eventKind picks which tracking URLs of a linear ad to send: 0 for
 * exit-fullscreen, 1 for fullscreen, 2 for pause, and any other value for resume. The player event
 * type, tracker, timeline and position source all go unchanged to the base class, which decides
 * when this selection runs.
 */
package app.tracking2;

import ad.tracking.TimelineSource;
import ad.vast.TrackingEvent;
import ad.vast.VastAd;

import timeline.Timeline;

import java.util.List;

public final class PlaybackEventListener extends TimelineEventListener {
    public final int eventKind;

    public PlaybackEventListener(String str, TimelineSource timelineSource, Timeline timeline, PlayheadPositionUpdater playheadPositionUpdater, int i) {
        super(str, timelineSource, timeline, playheadPositionUpdater);
        this.eventKind = i;
    }

    @Override // app.tracking2.TimelineEventListener
    public final List selectEvents(VastAd vastAd) {
        switch (this.eventKind) {
            case 0:
                return vastAd.getTrackingUrls(TrackingEvent.EXIT_FULLSCREEN, 1);
            case 1:
                return vastAd.getTrackingUrls(TrackingEvent.FULLSCREEN, 1);
            case 2:
                return vastAd.getTrackingUrls(TrackingEvent.PAUSE, 1);
            default:
                // Every value above 2, and any negative value, falls through to resume.
                return vastAd.getTrackingUrls(TrackingEvent.RESUME, 1);
        }
    }

    @Override // app.tracking2.TimelineEventListener
    public final void reset() {
        // No state to reset.
    }
}
