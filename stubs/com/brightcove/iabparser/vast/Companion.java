// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A companion banner: its static resource, tracking and click URLs. */
public class Companion extends XppBase {
    private String id;
    private int width;
    private int height;
    private StaticResource staticResource;
    private String companionClickThrough;
    private final List<CompanionClickTracking> companionClickTrackingList = new ArrayList<>();
    private final List<Tracking> trackingEvents = new ArrayList<>();

    public Companion(XmlPullParser xpp) {
        super(xpp);
    }

    public String getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public StaticResource getStaticResource() {
        return staticResource;
    }

    public String getCompanionClickThrough() {
        return companionClickThrough;
    }

    public URI getCompanionClickThroughAsUri() {
        return toUri(companionClickThrough);
    }

    public List<CompanionClickTracking> getCompanionClickTrackingList() {
        return companionClickTrackingList;
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    @Override
    public void parse() throws XmlPullParserException {
        id = xpp.getAttributeValue(null, "id");
        width = parseInt(xpp.getAttributeValue(null, "width"));
        height = parseInt(xpp.getAttributeValue(null, "height"));
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name) {
                case "StaticResource":
                    staticResource = getElement(name, StaticResource.class, staticResource);
                    break;
                case "CompanionClickThrough":
                    companionClickThrough = getElement(name, companionClickThrough);
                    break;
                case "CompanionClickTracking":
                    getElement(name, CompanionClickTracking.class, companionClickTrackingList);
                    break;
                case "TrackingEvents":
                    new Linear(xpp).readTrackingEvents(trackingEvents);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "Companion");
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
