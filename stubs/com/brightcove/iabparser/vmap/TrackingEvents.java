// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.TextElement;
import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** An AdBreak's break-level tracking URLs (breakStart, breakEnd, error). */
public class TrackingEvents extends XppBase {
    private final List<TextElement> trackingList = new ArrayList<>();

    public TrackingEvents(XmlPullParser xpp) {
        super(xpp);
    }

    public List<TextElement> getTrackingList() {
        return trackingList;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            if ("Tracking".equals(xpp.getName())) {
                getElement("Tracking", TextElement.class, trackingList);
            } else {
                processUnexpectedElement(xpp.getName());
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "TrackingEvents");
    }
}
