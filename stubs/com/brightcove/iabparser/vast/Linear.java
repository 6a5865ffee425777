// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A linear creative: its duration, skip offset, tracking URLs and clicks. */
public class Linear extends XppBase {
    private String duration;
    private String skipoffset;
    private long durationUs;
    private VideoClicks videoClicks;
    private final List<Tracking> trackingEvents = new ArrayList<>();

    public Linear(XmlPullParser xpp) {
        super(xpp);
    }

    public long getDurationUs() {
        return durationUs;
    }

    public String getSkipoffset() {
        return skipoffset;
    }

    /** The skip offset in milliseconds, or -1 when the ad cannot be skipped. */
    public long getSkipoffsetAsPosition() {
        if (skipoffset == null) {
            return -1;
        }
        String value = skipoffset.trim();
        if (value.endsWith("%")) {
            try {
                return Math.round(durationUs / 1000d * Double.parseDouble(value.substring(0, value.length() - 1)) / 100d);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        long us = validateDurationUs("Linear", "skipoffset", value);
        return us < 0 ? -1 : us / 1000;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    @Override
    public void parse() throws XmlPullParserException {
        skipoffset = xpp.getAttributeValue(null, "skipoffset");
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name) {
                case "Duration":
                    duration = getElement(name, duration);
                    long us = validateDurationUs("Linear", "Duration", duration);
                    if (us < 0) {
                        processInvalidValue(name, duration);
                    }
                    durationUs = Math.max(0, us);
                    break;
                case "TrackingEvents":
                    readTrackingEvents(trackingEvents);
                    break;
                case "VideoClicks":
                    videoClicks = getElement(name, VideoClicks.class, videoClicks);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "Linear");
    }

    /** Reads the Tracking children of a TrackingEvents element into the list. */
    void readTrackingEvents(List<Tracking> list) throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            if ("Tracking".equals(xpp.getName())) {
                getElement("Tracking", Tracking.class, list);
            } else {
                processUnexpectedElement(xpp.getName());
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "TrackingEvents");
    }
}
